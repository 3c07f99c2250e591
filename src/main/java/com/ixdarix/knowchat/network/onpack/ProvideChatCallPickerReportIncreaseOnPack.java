/*
 * Builds the callee-side call report, request code 18_110, as an XML string. It mirrors the
 * caller-side report but carries the dialer's recording path and text, under a
 * ProvideChatCallPickerReportIncreaseOnPack root. Callers fill the six fields through the setters,
 * then call getXml, which writes them in a fixed order.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

public class ProvideChatCallPickerReportIncreaseOnPack extends BasicOnPack {

	/**
	 * 被叫举报
	 */
	private static final String REQUEST_CODE = "18_110";

	/**
	 * No initial values: an unset ID or type code stays null and shows up in the XML as the text
	 * null.
	 */
	private String callID;					// 通话ID-Unid
	private String dialer;					// 主叫ID
	private String picker;					// 被叫ID
	private String reportTypeCode;          // 举报类型编码
	private String dialerBeReportRecordUrl;	// 主叫通话录音存储路径(含文件名)
	private String dialerBeReportText; //主叫录制录制内容


	@Override
	public String getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getXml() {
		// Escaping is applied only to the recording path and the report text. The other four
		// values are appended exactly as set.
		return new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<ProvideChatCallPickerReportIncreaseOnPack>")
				.append("<CallID>" + callID + "</CallID>")
				.append("<Dialer>" + dialer + "</Dialer>")
				.append("<Picker>" + picker + "</Picker>")
				.append("<ReportTypeCode>" + reportTypeCode + "</ReportTypeCode>")
				.append("<DialerBeReportRecordUrl>" + XmlEscapeUtils.escapeXml(dialerBeReportRecordUrl) + "</DialerBeReportRecordUrl>")
				.append("<DialerBeReportText>" + XmlEscapeUtils.escapeXml(dialerBeReportText) + "</DialerBeReportText>")
				.append("</ProvideChatCallPickerReportIncreaseOnPack>")
				.toString();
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
}
