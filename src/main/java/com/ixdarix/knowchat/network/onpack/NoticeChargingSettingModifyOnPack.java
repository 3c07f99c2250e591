package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Turns charging for messages to the member on or off.
 * The body is the XML of the NoticeChargingSettingModify port; the caller sends it to Port=NoticeChargingSettingModify.
 */
public class NoticeChargingSettingModifyOnPack extends BasicOnPack {

    private String memberID = "";
    private String noticeCharging = "";

    public NoticeChargingSettingModifyOnPack() {
    }

    public NoticeChargingSettingModifyOnPack(String memberID, String noticeCharging) {
        this.memberID = memberID;
        this.noticeCharging = noticeCharging;
    }

    public String getNoticeCharging() {
        return noticeCharging;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<NoticeChargingSettingModifyOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<NoticeCharging>" + XmlEscapeUtils.escapeXml(noticeCharging) + "</NoticeCharging>")
                .append("</NoticeChargingSettingModifyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "NoticeChargingSettingModify";
    }
}
