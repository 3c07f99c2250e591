package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the video prices the member may choose from.
 * The body is the XML of the VideoPaidChargeIntervalConfigQuery port; the caller sends it to Port=VideoPaidChargeIntervalConfigQuery.
 */
public class VideoPaidChargeIntervalConfigQueryOnPack extends BasicOnPack {

    private String memberID = "";

    public VideoPaidChargeIntervalConfigQueryOnPack() {
    }

    public VideoPaidChargeIntervalConfigQueryOnPack(String memberID) {
        this.memberID = memberID;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoPaidChargeIntervalConfigQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</VideoPaidChargeIntervalConfigQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "VideoPaidChargeIntervalConfigQuery";
    }
}
