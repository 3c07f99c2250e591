/*
 * Builds the XML request for the current member's followed list under request code 16_142, with
 * the given initial time and cursor position. The memberID, initTime and cursorLocation fields it
 * fills are inherited from ContactsBrowseBaseOnPack. The member ID is copied from PrefsCache when
 * the object is created.
 */
package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.common.manager.PrefsCache;

/**
 * <p>
 * 会员我的关注人员接口
 *
 */

public class MemberAttentionBrowseOnPack extends ContactsBrowseBaseOnPack {

    private static final String REQUEST_CODE = "16_142";

    public MemberAttentionBrowseOnPack(String initTime, String cursorLocation) {
        memberID = PrefsCache.getMemberId();
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<MemberAttentionBrowseOnPack>");
        xml.append("<MemberID>" + memberID + "</MemberID>");
        xml.append("<InitTime>" + initTime + "</InitTime>");
        xml.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        xml.append("</MemberAttentionBrowseOnPack>");
        return xml.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
