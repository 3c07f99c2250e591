/*
 * Builds the XML request for the current member's fans list under request code 16_148. It fills
 * the memberID, initTime and cursorLocation fields inherited from ContactsBrowseBaseOnPack, taking
 * the member ID from PrefsCache at construction.
 */
package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.common.manager.PrefsCache;

/**
 * <p>
 * 粉丝列表浏览
 *
 */

public class MemberFansBrowseOnPack extends ContactsBrowseBaseOnPack {

    private static final String REQUEST_CODE = "16_148";

    public MemberFansBrowseOnPack(String initTime, String cursorLocation) {
        memberID = PrefsCache.getMemberId();
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<MemberFansBrowseOnPack>");
        // None of the three values is escaped, and a null value is written as the text null.
        xml.append("<MemberID>" + memberID + "</MemberID>");
        xml.append("<InitTime>" + initTime + "</InitTime>");
        xml.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        xml.append("</MemberFansBrowseOnPack>");
        return xml.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
