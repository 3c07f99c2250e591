package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Sets the member's voice call price.
 * The body is the XML of the AudioChargingSettingModify port; the caller sends it to Port=AudioChargingSettingModify.
 */
public class AudioChargingSettingModifyOnPack extends BasicOnPack {

    private String memberID = "";
    private String audioPrice = "";

    public AudioChargingSettingModifyOnPack() {
    }

    public AudioChargingSettingModifyOnPack(String memberID, String audioPrice) {
        this.memberID = memberID;
        this.audioPrice = audioPrice;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AudioChargingSettingModifyOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<AudioPrice>" + XmlEscapeUtils.escapeXml(audioPrice) + "</AudioPrice>")
                .append("</AudioChargingSettingModifyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "AudioChargingSettingModify";
    }
}
