/*
 * Builds the XML body for a call report carrying the call ID, both parties, a report type code, a
 * record URL and report text. Fields are filled one by one through the setters after the
 * no-argument constructor. getXml then writes them into a single
 * OfferCallDialerReportIncreaseOnPack element, sent under code 21_112.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * 提交拨打方举报记录
 */

public class OfferCallDialerReportIncreaseOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "21_112";

    /**
     * No field has a default value, so each stays null until its setter runs.
     */
    private String callID;//订单编号
    private String dialer ;//拨打方
    private String picker;//被拨打方
    private String reportTypeCode;//举报类型
    private String pickerBeReportRecordUrl;//举报记录路径
    private String pickerBeReportText;//举报文本内容
    /**
     * The element order here is fixed. Only the record URL and report text pass through
     * XmlEscapeUtils.encode. The IDs and type code go in as given, and any unset one is written as
     * "null".
     */
    @Override
    public String getXml() {
        // StringBuffer appends in call order, so the sequence of append calls below is exactly the
        // element order in the output.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<OfferCallDialerReportIncreaseOnPack>");
        buffer.append("<CallID>" + callID + "</CallID>");
        buffer.append("<Dialer>" + dialer + "</Dialer>");
        buffer.append("<Picker>" + picker + "</Picker>");
        buffer.append("<ReportTypeCode>" + reportTypeCode + "</ReportTypeCode>");
        buffer.append("<PickerBeReportRecordUrl>" + XmlEscapeUtils.escapeXml(pickerBeReportRecordUrl) + "</PickerBeReportRecordUrl>");
        buffer.append("<PickerBeReportText>" + XmlEscapeUtils.escapeXml(pickerBeReportText) + "</PickerBeReportText>");
        // The closing tag must match the root element opened above; renaming the root means
        // changing both lines.
        buffer.append("</OfferCallDialerReportIncreaseOnPack>");
        return buffer.toString();
    }

    /**
     * Leaves every field null; callers set them through the setters before calling getXml.
     */
    public OfferCallDialerReportIncreaseOnPack() {
    }


    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public void setPickerBeReportRecordUrl(String pickerBeReportRecordUrl) {
        this.pickerBeReportRecordUrl = pickerBeReportRecordUrl;
    }

    public void setPickerBeReportText(String pickerBeReportText) {
        this.pickerBeReportText = pickerBeReportText;
    }

    public void setReportTypeCode(String reportTypeCode) {
        this.reportTypeCode = reportTypeCode;
    }
}
