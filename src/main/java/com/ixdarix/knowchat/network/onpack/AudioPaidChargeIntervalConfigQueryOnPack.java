package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the voice prices the member may choose from.
 * The body is the XML of the AudioPaidChargeIntervalConfigQuery port; the caller sends it to Port=AudioPaidChargeIntervalConfigQuery.
 */
public class AudioPaidChargeIntervalConfigQueryOnPack extends BasicOnPack {

    private String memberID = "";

    public AudioPaidChargeIntervalConfigQueryOnPack() {
    }

    public AudioPaidChargeIntervalConfigQueryOnPack(String memberID) {
        this.memberID = memberID;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AudioPaidChargeIntervalConfigQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</AudioPaidChargeIntervalConfigQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "AudioPaidChargeIntervalConfigQuery";
    }
}
