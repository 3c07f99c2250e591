package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the report types of one kind of call.
 * The body is the XML of the OfferCallReportTypeConfigBrowse port; the caller sends it to Port=OfferCallReportTypeConfigBrowse.
 */
public class OfferCallReportTypeConfigBrowseOnPack extends BasicOnPack {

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
                .append("<OfferCallReportTypeConfigBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<ReportType>" + XmlEscapeUtils.escapeXml(reportType) + "</ReportType>")
                .append("</OfferCallReportTypeConfigBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "OfferCallReportTypeConfigBrowse";
    }
}
