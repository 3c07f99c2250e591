/*
 * Builds the XML request for the current member's blacklist under request code 16_145. Unlike the
 * fans, friend and followed-list requests, it extends BasicOnPack directly and declares its own
 * memberID, initTime and cursorLocation fields. Its XML still has the same three-element shape.
 */
package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * <p>
 * 黑名单列表浏览
 *
 */

public class MemberBlacklistBrowseOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "16_145";

    private String memberID;
    /**
     * 初始时间
     */
    private String initTime;
    /**
     * 游标位置
     */
    private String cursorLocation;

    public MemberBlacklistBrowseOnPack(String initTime, String cursorLocation) {
        // The member ID is read only once here, so a later change in PrefsCache does not affect a
        // request that is already built.
        memberID = PrefsCache.getMemberId();
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<MemberBlacklistBrowseOnPack>");
        xml.append("<MemberID>" + memberID + "</MemberID>");
        xml.append("<InitTime>" + initTime + "</InitTime>");
        xml.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        xml.append("</MemberBlacklistBrowseOnPack>");
        return xml.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
