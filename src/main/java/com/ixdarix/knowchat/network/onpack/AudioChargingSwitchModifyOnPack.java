package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Turns the member's voice calls on or off.
 * The body is the XML of the AudioChargingSwitchModify port; the caller sends it to Port=AudioChargingSwitchModify.
 */
public class AudioChargingSwitchModifyOnPack extends BasicOnPack {

    private String memberID = "";
    private String audioEnabled = "";

    public AudioChargingSwitchModifyOnPack() {
    }

    public AudioChargingSwitchModifyOnPack(String memberID, String audioEnabled) {
        this.memberID = memberID;
        this.audioEnabled = audioEnabled;
    }

    public String getAudioEnabled() {
        return audioEnabled;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AudioChargingSwitchModifyOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<AudioEnabled>" + XmlEscapeUtils.escapeXml(audioEnabled) + "</AudioEnabled>")
                .append("</AudioChargingSwitchModifyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "AudioChargingSwitchModify";
    }
}
