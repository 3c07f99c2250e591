package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the report types of short videos.
 * The body is the XML of the VideoReportTypeBrowse port; the caller sends it to Port=VideoReportTypeBrowse.
 */
public class VideoReportTypeBrowseOnPack extends BasicOnPack {

    private String memberID = "";

    public VideoReportTypeBrowseOnPack() {
    }

    public VideoReportTypeBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoReportTypeBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</VideoReportTypeBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "VideoReportTypeBrowse";
    }
}
