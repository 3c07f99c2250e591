package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the report types of one kind of call.
 * The body is the XML of the ProvideChatCallReportTypeConfigBrowse port; the caller sends it to Port=ProvideChatCallReportTypeConfigBrowse.
 */
public class ProvideChatCallReportTypeConfigBrowseOnPack extends BasicOnPack {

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
                .append("<ProvideChatCallReportTypeConfigBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<ReportType>" + XmlEscapeUtils.escapeXml(reportType) + "</ReportType>")
                .append("</ProvideChatCallReportTypeConfigBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "ProvideChatCallReportTypeConfigBrowse";
    }
}
