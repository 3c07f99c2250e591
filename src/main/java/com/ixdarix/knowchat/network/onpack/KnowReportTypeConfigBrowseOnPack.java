package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the report types of one kind of content.
 * The body is the XML of the KnowReportTypeConfigBrowse port; the caller sends it to Port=KnowReportTypeConfigBrowse.
 */
public class KnowReportTypeConfigBrowseOnPack extends BasicOnPack {

    private String memberID = "";
    private String reportType = "";

    public KnowReportTypeConfigBrowseOnPack() {
    }

    public KnowReportTypeConfigBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<KnowReportTypeConfigBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<ReportType>" + XmlEscapeUtils.escapeXml(reportType) + "</ReportType>")
                .append("</KnowReportTypeConfigBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "KnowReportTypeConfigBrowse";
    }
}
