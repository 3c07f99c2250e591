package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the report types of one kind of call.
 * The body is the XML of the CAChatCallReportTypeConfigBrowse port; the caller sends it to Port=CAChatCallReportTypeConfigBrowse.
 */
public class CAChatCallReportTypeConfigBrowseOnPack extends BasicOnPack {

    private String memberID = "";
    private String reportType = "";

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CAChatCallReportTypeConfigBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<ReportType>" + XmlEscapeUtils.escapeXml(reportType) + "</ReportType>")
                .append("</CAChatCallReportTypeConfigBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "CAChatCallReportTypeConfigBrowse";
    }
}
