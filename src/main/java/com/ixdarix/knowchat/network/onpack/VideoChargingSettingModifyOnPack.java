package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Sets the member's video call price.
 * The body is the XML of the VideoChargingSettingModify port; the caller sends it to Port=VideoChargingSettingModify.
 */
public class VideoChargingSettingModifyOnPack extends BasicOnPack {

    private String memberID = "";
    private String videoPrice = "";

    public VideoChargingSettingModifyOnPack() {
    }

    public VideoChargingSettingModifyOnPack(String memberID, String videoPrice) {
        this.memberID = memberID;
        this.videoPrice = videoPrice;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoChargingSettingModifyOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<VideoPrice>" + XmlEscapeUtils.escapeXml(videoPrice) + "</VideoPrice>")
                .append("</VideoChargingSettingModifyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "VideoChargingSettingModify";
    }
}
