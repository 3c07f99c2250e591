/*
 * Builds a forced report about a chat call and parses the server's answer. callType drives both
 * the port name and the element names: it prefixes the URL's Port value and the root element, and
 * it picks the prefix of the two reported-content elements. buildReportXml escapes the recording
 * address and the text but writes the call and member ids as they stand. parseChatCallReport uses
 * the private constructor and fills only returnFlag and returnText, leaving the request fields
 * empty.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 会员社交通话服务强制上报
 * <P/>FileName：ChatCallReport.java
 */
public class ChatCallReport extends BaseResponse {

    /**
     * <font color="#FF0000">#FAILURE#$Report_TimeOut$</font> 超时未上报
     */
    public final String timeoutCode = "#FAILURE#$Report_TimeOut$";
    /**
     * <font color="#FF0000">#FAILURE#$Report_Forbid$</font> 上报权限非法
     */
    public final String forbidCode = "#FAILURE#$Report_Forbid$";

    /**
     * 通话类型，作为端口名和XML根节点的前缀
     */
    public String callType = "";
    /**
     * 通话标示
     */
    public String callId = "";
    /**
     * 拨号会员标示
     */
    public String dialer = "";
    /**
     * 接听会员标示
     */
    public String picker = "";
    /**
     * 被举报录音文件地址(通话类型为Consume时以Acquire为节点前缀，否则以Consume为前缀)
     */
    public String recordUrl = "";
    /**
     * 被举报聊天文本(通话类型为Consume时以Acquire为节点前缀，否则以Consume为前缀)
     */
    public String recordText = "";


    /**
     * 默认构造函数
     */
    private ChatCallReport() {
    }

    /**
     * 构建实例
     * @param callType 通话类型
     * @param callId 通话标示
     * @param dialer 拨号会员标示
     * @param picker 接听会员标示
     * @param recordUrl 被举报录音文件地址
     * @param recordText 被举报聊天文本
     */
    public ChatCallReport(String callType,String callId, String dialer, String picker, String recordUrl,String recordText) {
        this.callType = callType;
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
        this.recordUrl = recordUrl;
        this.recordText = recordText;
    }

    /**
     * 返回上报请求路由
     * @return url
     */
    public String getReportUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        // With callType Consume the Port value is ConsumeChatCallReport; a null callType yields
        // nullChatCallReport.
        return ServerConfig.serverUrl+ ServerConfig.servicePath + "PortCall?Unid=" + unid +"&Port="+callType+"ChatCallReport" ;
    }

    /**
     * 返回请求XML
     * @return xml
     */
    public String buildReportXml() {
        StringBuffer reportXml = new StringBuffer();
        // The root element is callType followed by ChatCallReportOnPack, and the prefix of the
        // record elements is inverted from callType. Consume gives AcquireBeReportRecordUrl and
        // AcquireBeReportText, while any other value, the empty string included, gives
        // ConsumeBeReportRecordUrl and ConsumeBeReportText. The same ternary builds each opening
        // and closing tag, so the two always match.
        reportXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<"+callType+"ChatCallReportOnPack>")
                .append("<CallID>" + callId + "</CallID>")
                .append("<Dialer>" + dialer + "</Dialer>")
                .append("<Picker>" + picker + "</Picker>")
                .append("<"+("Consume".equals(callType)?"Acquire":"Consume") + "BeReportRecordUrl>" + XmlEscapeUtils.escapeXml(recordUrl) + "</"+("Consume".equals(callType)?"Acquire":"Consume") + "BeReportRecordUrl>")
                .append("<"+("Consume".equals(callType)?"Acquire":"Consume") + "BeReportText>" + XmlEscapeUtils.escapeXml(recordText) + "</"+("Consume".equals(callType)?"Acquire":"Consume") + "BeReportText>")
                .append("</"+callType+"ChatCallReportOnPack>");
        return reportXml.toString();
    }

    /**
     * 将服务端返回的XML解析通话服务强制上报实例
     * @param xmlSource 原xml
     * @return ChatCallReport，解析失败时为null
     */
    public static ChatCallReport parseChatCallReport(String xmlSource) {
        // Null until START_DOCUMENT creates the instance. Malformed XML or a null xmlSource raises
        // an exception that makes the method return null.
        ChatCallReport chatCallReport = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlSource.getBytes()),"utf-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                        chatCallReport = new ChatCallReport();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // Only ReturnFlag and ReturnText are read. nextText leaves the parser on
                        // the closing tag, which the following next() skips.
                        if ("ReturnFlag".equals(tag))chatCallReport.returnFlag = xmlParser.nextText();
                        else if ("ReturnText".equals(tag)) chatCallReport.returnText = xmlParser.nextText();
                        break;
                }
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            chatCallReport = null;
        }
        return chatCallReport;
    }

}
