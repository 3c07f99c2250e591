/*
 * Packs a chat-call report into an XML request body under the ConsumeChatCallReportOnPack element:
 * the setters fill six fields, getXml writes them in a fixed order, and getRequestCode returns the
 * code that travels with it. Nothing is set by default, so the setters must run first.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * 通话举报打包。
 */
public class ConsumeChatCallReportOnPack extends BasicOnPack {

    /**
     * Static constant shared by all instances and returned unchanged by getRequestCode.
     */
    private static final String REQUEST_CODE = "13_107";

    private String callID;
    private String dialer;
    private String picker;
    private String reportTypeCode;

    /** Acquire方的举报录音地址。*/
    private String acquireBeReportRecordUrl;

    /** Acquire方举报文本说明。*/
    private String acquireBeReportText;

    /**
     * Builds the request body by hand. Only the record URL and the report text go through
     * XmlEscapeUtils.escape. The call ID, both parties and the type code are appended as they are.
     */
    @Override
    public String getXml() {

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<ConsumeChatCallReportOnPack>");
        // A field whose setter never ran is null, and concatenation turns it into the literal text
        // null.
        sb.append("<CallID>" + callID + "</CallID>");
        sb.append("<Dialer>" + dialer + "</Dialer>");
        sb.append("<Picker>" + picker + "</Picker>");
        sb.append("<ReportTypeCode>" + reportTypeCode + "</ReportTypeCode>");
        sb.append("<AcquireBeReportRecordUrl>" + XmlEscapeUtils.escapeXml(acquireBeReportRecordUrl) + "</AcquireBeReportRecordUrl>");
        sb.append("<AcquireBeReportText>" + XmlEscapeUtils.escapeXml(acquireBeReportText) + "</AcquireBeReportText>");
        sb.append("</ConsumeChatCallReportOnPack>");

        // Each call builds a new string from the current field values, so the result reflects the
        // latest setters.
        return sb.toString();
    }

    /**
     * No validation happens here; the value reaches the XML exactly as stored.
     */
    public void setCallID(String callID) {
        this.callID = callID;
    }

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public void setReportTypeCode(String reportTypeCode) {
        this.reportTypeCode = reportTypeCode;
    }

    public void setAcquireBeReportRecordUrl(String acquireBeReportRecordUrl) {
        this.acquireBeReportRecordUrl = acquireBeReportRecordUrl;
    }

    public void setAcquireBeReportText(String acquireBeReportText) {
        this.acquireBeReportText = acquireBeReportText;
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

}
