/*
 * Packs a report about a chat call into an XML request body: callers fill the fields through the
 * setters, getXml concatenates them inside one AcquireChatCallReportOnPack element, and
 * getRequestCode gives the fixed code sent with it. No field has a default, so each setter should
 * run before getXml.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * 向Acquire方举报。
 */
public class AcquireChatCallReportOnPack extends BasicOnPack{

    /**
     * Static and final, so every instance reports the same code.
     */
    private static final String REQUEST_CODE = "13_103";

    private String callID;
    private String dialer;
    private String picker;
    private String reportTypeCode;

    /** Consume方的举报录音地址。*/
    private String consumeBeReportRecordUrl;

    /** Consume方举报文本说明。*/
    private String consumeBeReportText;


    /**
     * Builds the request body by hand. Only the record URL and the report text go through
     * XmlEscapeUtils.escape. The call ID, both parties and the type code are appended as they are.
     */
    @Override
    public String getXml() {

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AcquireChatCallReportOnPack>");
        // An unset field is still null, and string concatenation writes it as the four letters
        // null inside the element.
        sb.append("<CallID>" + callID + "</CallID>");
        sb.append("<Dialer>" + dialer + "</Dialer>");
        sb.append("<Picker>" + picker + "</Picker>");
        sb.append("<ReportTypeCode>" + reportTypeCode + "</ReportTypeCode>");
        sb.append("<ConsumeBeReportRecordUrl>" + XmlEscapeUtils.escapeXml(consumeBeReportRecordUrl) + "</ConsumeBeReportRecordUrl>");
        sb.append("<ConsumeBeReportText>" + XmlEscapeUtils.escapeXml(consumeBeReportText) + "</ConsumeBeReportText>");
        sb.append("</AcquireChatCallReportOnPack>");

        return sb.toString();
    }

    /**
     * Setters take the value as given, with no check or trimming; getXml reads the fields only
     * when called, so setting a field afterwards changes the next body.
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

    public void setConsumeBeReportRecordUrl(String consumeBeReportRecordUrl) {
        this.consumeBeReportRecordUrl = consumeBeReportRecordUrl;
    }

    public void setConsumeBeReportText(String consumeBeReportText) {
        this.consumeBeReportText = consumeBeReportText;
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

}
