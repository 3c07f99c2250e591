/*
 * Counterpart of the dialer-side report pack: it has the same call ID, dialer, picker and type
 * code, but uses the dialer-prefixed record URL and text fields, its own root element and code
 * 21_113.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * 提交被拨打方举报记录
 */

public class OfferCallPickerReportIncreaseOnPack extends BasicOnPack {
    private static final String REQUEST_CODE = "21_113";

    /**
     * All six fields start null; any of the four unescaped ones left unset ends up as the text
     * null inside its element, because string concatenation turns a null reference into "null".
     */
    private String callID;//订单编号
    private String dialer ;//拨打方编号
    private String picker;//被拨打方编号
    private String reportTypeCode;//举报类型
    private String dialerBeReportRecordUrl;//举报记录路径
    private String dialerBeReportText;//举报文本内容


    public OfferCallPickerReportIncreaseOnPack() {
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<OfferCallPickerReportIncreaseOnPack>");
        buffer.append("<CallID>" + callID + "</CallID>");
        buffer.append("<Dialer>" + dialer + "</Dialer>");
        buffer.append("<Picker>" + picker + "</Picker>");
        buffer.append("<ReportTypeCode>" + reportTypeCode + "</ReportTypeCode>");
        // Only the URL and text pass through XmlEscapeUtils.escapeXml; the IDs and type code on
        // the lines above go in verbatim.
        buffer.append("<DialerBeReportRecordUrl>" + XmlEscapeUtils.escapeXml(dialerBeReportRecordUrl) + "</DialerBeReportRecordUrl>");
        buffer.append("<DialerBeReportText>" + XmlEscapeUtils.escapeXml(dialerBeReportText) + "</DialerBeReportText>");
        buffer.append("</OfferCallPickerReportIncreaseOnPack>");
        return buffer.toString();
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

    public void setDialerBeReportRecordUrl(String dialerBeReportRecordUrl) {
        this.dialerBeReportRecordUrl = dialerBeReportRecordUrl;
    }

    public void setDialerBeReportText(String dialerBeReportText) {
        this.dialerBeReportText = dialerBeReportText;
    }

    public void setReportTypeCode(String reportTypeCode) {
        this.reportTypeCode = reportTypeCode;
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }


}
