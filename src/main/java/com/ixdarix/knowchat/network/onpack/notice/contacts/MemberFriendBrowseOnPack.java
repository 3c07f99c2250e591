/*
 * Builds the XML request for the current member's friend list under request code 16_149. It fills
 * the inherited memberID, initTime and cursorLocation fields, taking the member ID from PrefsCache
 * at construction.
 */
package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.common.manager.PrefsCache;

/**
 * <p>
 * 好友列表浏览
 *
 */

public class MemberFriendBrowseOnPack extends ContactsBrowseBaseOnPack {

    private static final String REQUEST_CODE = "16_149";

    public MemberFriendBrowseOnPack(String initTime, String cursorLocation) {
        this.memberID = PrefsCache.getMemberId();
        // initTime and cursorLocation are stored as given, without any check, and getXml writes
        // them into the XML verbatim.
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<MemberFriendBrowseOnPack>");
        xml.append("<MemberID>" + memberID + "</MemberID>");
        xml.append("<InitTime>" + initTime + "</InitTime>");
        xml.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        xml.append("</MemberFriendBrowseOnPack>");
        return xml.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
