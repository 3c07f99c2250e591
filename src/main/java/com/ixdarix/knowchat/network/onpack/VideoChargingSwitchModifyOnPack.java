package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Turns the member's video calls on or off.
 * The body is the XML of the VideoChargingSwitchModify port; the caller sends it to Port=VideoChargingSwitchModify.
 */
public class VideoChargingSwitchModifyOnPack extends BasicOnPack {

    private String memberID = "";
    private String videoEnabled = "";

    public VideoChargingSwitchModifyOnPack() {
    }

    public VideoChargingSwitchModifyOnPack(String memberID, String videoEnabled) {
        this.memberID = memberID;
        this.videoEnabled = videoEnabled;
    }

    public String getVideoEnabled() {
        return videoEnabled;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoChargingSwitchModifyOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<VideoEnabled>" + XmlEscapeUtils.escapeXml(videoEnabled) + "</VideoEnabled>")
                .append("</VideoChargingSwitchModifyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "VideoChargingSwitchModify";
    }
}
