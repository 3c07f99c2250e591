package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextUtils2;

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
                .append("<MemberID>" + TextUtils2.escapeXml(memberID) + "</MemberID>")
                .append("<AudioPrice>" + TextUtils2.escapeXml(audioPrice) + "</AudioPrice>")
                .append("</AudioChargingSettingModifyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "AudioChargingSettingModify";
    }
}
