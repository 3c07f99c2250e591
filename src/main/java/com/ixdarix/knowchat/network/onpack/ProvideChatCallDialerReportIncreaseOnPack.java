/*
 * Builds the caller-side call report, request code 18_109, as an XML string. The setters fill the
 * call ID, both party IDs, the report type code, and the reported party's recording path and text.
 * getXml then writes them in that order under a ProvideChatCallDialerReportIncreaseOnPack root.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

public class ProvideChatCallDialerReportIncreaseOnPack extends BasicOnPack {

	/**
	 * 主叫举报
	 */

	private static final String REQUEST_CODE = "18_109";

	/**
	 * These fields have no initial value. Any that stay unset are null, and string concatenation
	 * writes them into the XML as the text null.
	 */
	private String callID;				// 通话ID-Unid
	private String dialer;				// 主叫ID
	private String picker;				// 被叫ID
	private String reportTypeCode;      // 举报类型编码
	private String pickerBeReportRecordUrl; //被举报者通话录音存储路径(含文件名)
	private String pickerBeReportText; //主叫录制录制内容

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

	public void setPickerBeReportRecordUrl(String pickerBeReportRecordUrl) {
		this.pickerBeReportRecordUrl = pickerBeReportRecordUrl;
	}

	public void setPickerBeReportText(String pickerBeReportText) {
		this.pickerBeReportText = pickerBeReportText;
	}

	@Override
	public String getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getXml() {
		// Only the recording path and the report text go through XmlEscapeUtils.escapeXml. The
		// call ID, both party IDs and the type code are appended exactly as set.
		return new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<ProvideChatCallDialerReportIncreaseOnPack>")
				.append("<CallID>" + callID + "</CallID>")
				.append("<Dialer>" + dialer + "</Dialer>")
				.append("<Picker>" + picker + "</Picker>")
				.append("<ReportTypeCode>" + reportTypeCode + "</ReportTypeCode>")
				.append("<PickerBeReportRecordUrl>" + XmlEscapeUtils.escapeXml(pickerBeReportRecordUrl) + "</PickerBeReportRecordUrl>")
				.append("<PickerBeReportText>" + XmlEscapeUtils.escapeXml(pickerBeReportText) + "</PickerBeReportText>")
				.append("</ProvideChatCallDialerReportIncreaseOnPack>")
				.toString();
	}

}
