package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * Request base of the contact lists (friends, following, fans): the member and where the page
 * starts.
 */
public abstract class ContactsBrowseBaseOnPack extends BasicOnPack {

    protected String memberID = "";
    protected String initTime = "";
    protected String cursorLocation = "";
}
