/*
 * Sends a report about a call from either side and reads the server's acknowledgement. The dialer
 * posts toDialerReportXml() to getUrl(), and the picker posts toPickerReportXml() to
 * getPickerReportUrl(). The two bodies carry the same five fields and differ in root element and
 * in the PickerBe or DialerBe prefix. parse turns the reply into a new instance holding only the
 * inherited returnFlag and returnText, or null if parsing fails.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 通话举报请求对象
 */
public class OfferCallReportRequest extends BaseResponse {
    /**
     * 举报超时对应的返回信息
     */
    public String timeoutMessage = "#FAILURE#$Report_TimeOut$";

    /**
     * 举报被禁止对应的返回信息
     */
    public String forbidMessage = "#FAILURE#$Report_Forbid$";
    /**
     * 通话记录流水号
     */
    public String callId;

    /**
     * 拨打端用户号码
     */
    public String dialerId;

    /**
     * 接听端用户号码
     */
    public String pickerId;

    /**
     * 录音文件地址
     */
    public String recordUrl;

    /**
     * 举报描述文本
     */
    public String reportText;

    /**
     * Only parse builds objects this way, so a parsed reply has null call, dialer, picker, record
     * and report fields. The timeout and forbid texts keep their initial values.
     */
    private OfferCallReportRequest() {

    }

    /**
     * Nothing is checked here. A null is written by the XML builders as "null", or is handed to
     * XmlEscapeUtils.encode.
     */
    public OfferCallReportRequest(String callId, String dialerId, String pickerId, String recordUrl, String reportText) {
        this.callId = callId;
        this.dialerId = dialerId;
        this.pickerId = pickerId;
        this.recordUrl = recordUrl;
        this.reportText = reportText;
    }

    /**
     * 获取拨打端举报地址
     */
    public String getUrl() {
        // A fresh 32-character upper-case hex Unid on each call; this address is the dialer's
        // report port.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=OfferCallDialerReportIncrease");
        return sb.toString();
    }

    /**
     * @return 拨打端举报生成请求的XML文本
     */
    public String toDialerReportXml() {
        // recordUrl and reportText go through XmlEscapeUtils.encode; the three IDs are written as they
        // are. The dialer's report uses PickerBe* element names.
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<OfferCallDialerReportIncreaseOnPack>");
        xml.append("<CallID>" + this.callId + "</CallID>");
        xml.append("<Dialer>" + this.dialerId + "</Dialer>");
        xml.append("<Picker>" + this.pickerId + "</Picker>");
        xml.append("<PickerBeReportRecordUrl>" + XmlEscapeUtils.escapeXml(this.recordUrl) + "</PickerBeReportRecordUrl>");
        xml.append("<PickerBeReportText>" + XmlEscapeUtils.escapeXml(this.reportText) + "</PickerBeReportText>");
        xml.append("</OfferCallDialerReportIncreaseOnPack>");
        return xml.toString();
    }

    /**
     * 获取接听端举报地址
     */
    public String getPickerReportUrl() {
        // Same Unid scheme as getUrl; only the Port value differs.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=OfferCallPickerReportIncrease");
        return sb.toString();
    }

    /**
     * @return 接听端举报生成请求的XML文本
     */
    public String toPickerReportXml() {
        // The picker's report uses DialerBe* element names; recordUrl and reportText go through
        // XmlEscapeUtils.escapeXml, while the IDs are written unchanged.
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<OfferCallPickerReportIncreaseOnPack>");
        xml.append("<CallID>" + this.callId + "</CallID>");
        xml.append("<Dialer>" + this.dialerId + "</Dialer>");
        xml.append("<Picker>" + this.pickerId + "</Picker>");
        xml.append("<DialerBeReportRecordUrl>" + XmlEscapeUtils.escapeXml(this.recordUrl) + "</DialerBeReportRecordUrl>");
        xml.append("<DialerBeReportText>" + XmlEscapeUtils.escapeXml(this.reportText) + "</DialerBeReportText>");
        xml.append("</OfferCallPickerReportIncreaseOnPack>");
        return xml.toString();
    }

    /**
     * @param xml 回复的XML文本
     */
    public static OfferCallReportRequest parse(String xml) {
        OfferCallReportRequest vo = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            InputStream in = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(in, "utf-8");
            int event;
            event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // The result object is created at START_DOCUMENT, before any tag is read,
                        // so the tag branches can assume vo is set.
                        vo = new OfferCallReportRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Only ReturnFlag and ReturnText are kept; every other element falls
                        // through without a match. nextText leaves the parser on the end tag,
                        // which the loop's next() then steps over.
                        if ("ReturnFlag".equals(name)) {
                            vo.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            vo.returnText = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // End tags need no handling because no list or nested object is built from
                        // this reply.
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Malformed input or any other exception turns the whole result into null, so callers
            // must check for null before reading returnFlag.
            vo = null;
        }
        return vo;
    }
}
