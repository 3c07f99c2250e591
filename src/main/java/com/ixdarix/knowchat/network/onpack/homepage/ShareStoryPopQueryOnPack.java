/*
 * Builds a hand-written XML query that holds only the member ID, tagged with request code 17_118.
 */
package com.ixdarix.knowchat.network.onpack.homepage;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

public class ShareStoryPopQueryOnPack extends BasicOnPack {
    private static final String REQUEST_CODE = "17_118";

    /**
     * Taken from PrefsCache when the pack is created; a null ID would appear in the XML as the
     * text null.
     */
    private String memberID = PrefsCache.getMemberId();              // 会员编号

    public ShareStoryPopQueryOnPack() {
    }

    @Override
    public String getXml() {
        StringBuffer on = new StringBuffer();
        on.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").
                append("<ShareStoryPopQueryOnPack>").
                append("<MemberID>" + memberID + "</MemberID>").
                append("</ShareStoryPopQueryOnPack>");
        return on.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
