/*
 * Carries a chat-call state change both ways. The constructors fill a request, buildRequestUrl and
 * toXml give the URL and XML body to send, and parse turns the server's XML reply into a new
 * instance. The three-argument form reports AcquireWaiting, and the four-argument form reports
 * AcquireSuccess with a NIM channel ID. In a parsed reply the CallState element lands in
 * callStateCode, so callState keeps its empty default there.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 设置聊天通话状态实体
 */
public class AcquireChatCall extends BaseResponse{

    public final String failureMarker = "#FAILURE#$CallException$";//通话异常标识
    public String callId = ""; //通话记录ID
    public String dialer = ""; //致电者ID
    public String picker = ""; //接听者ID
    public String callState = ""; //通话状态
    public String nimChannelId = ""; //NIM通道ID

    public String callStateCode = ""; //通话状态代码
    public String callStateExplain = ""; //状态说明
    public String callPrice = ""; //通话费用
    public String chargeDivideRatio = ""; //分成比例
    public String dialerNickName = ""; //致电者昵称
    public String dialerIconImage = ""; //致电者头像
    public String callApiType = ""; //通话方式
    public String pickerIsVip = ""; //接听者VIP级别
    /**
     * luckRewardsPicker holds the int that NumberUtils.toInt produces from the reply text. The
     * last three fields start as null rather than "", so they stay null when the reply omits their
     * elements.
     */
    public int luckRewardsPicker;//好运通话
    public String callIdentifySwitch;//通话验证开关
    public String dialerTitleLevel;//主叫者称号级别
    public String pickerTitleLevel;//接听者称号级别

    public AcquireChatCall(){}

    public AcquireChatCall(String callId, String dialer, String picker){
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
        // No channel is known yet, so nimChannelId stays "" and is sent as an empty NIMChannelID
        // element.
        callState = "AcquireWaiting";
    }

    public AcquireChatCall(String callId, String dialer, String picker, String nimChannelId){
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
        callState = "AcquireSuccess";
        this.nimChannelId = nimChannelId;
    }

    public String buildRequestUrl() {
        // A random UUID with its four hyphens removed and its letters upper-cased gives a
        // 32-character hex token, new on every call.
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.servicePath + "PortCall?Unid=" + Unid + "&Port=" + "AcquireChatCall";
    }

    /**
     * Values are concatenated without XML escaping, so each element's text is exactly the field's
     * string, and a null field is written as the text null.
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<AcquireChatCallOnPack>");
        xml.append("<CallID>" + callId + "</CallID>");
        xml.append("<CallState>" + callState + "</CallState>");
        xml.append("<Dialer>" + dialer + "</Dialer>");
        xml.append("<Picker>" + picker + "</Picker>");
        xml.append("<NIMChannelID>" + nimChannelId + "</NIMChannelID>");
        xml.append("</AcquireChatCallOnPack>");
        return xml.toString();
    }

    /**
     * 解析设置聊天通话状态反馈结果
     * @param xml
     * @return
     */
    public static AcquireChatCall parse(String xml){
        // Created on START_DOCUMENT, the first event a new pull parser reports, so it exists
        // before any tag is read. On any exception, such as null input, malformed XML or child
        // tags inside an element read with nextText, the method returns null.
        AcquireChatCall bean = null;
        try {
            XmlPullParser xmlpullparser = Xml.newPullParser();
            xmlpullparser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int evtType = xmlpullparser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                String tag;
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        tag = xmlpullparser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            bean.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            bean.returnText = xmlpullparser.nextText();
                        } else if ("CallID".equals(tag)) {
                            bean.callId = xmlpullparser.nextText();
                        } else if ("CallState".equals(tag)) {
                            // The reply's CallState goes into callStateCode, leaving callState as
                            // the request-side field.
                            bean.callStateCode = xmlpullparser.nextText();
                        } else if ("CallStateExplain".equals(tag)) {
                            bean.callStateExplain = xmlpullparser.nextText();
                        } else if ("CallPrice".equals(tag)) {
                            bean.callPrice = xmlpullparser.nextText();
                        } else if ("ChargeDivideRatio".equals(tag)) {
                            bean.chargeDivideRatio = xmlpullparser.nextText();
                        } else if ("DialerNickName".equals(tag)) {
                            bean.dialerNickName = xmlpullparser.nextText();
                        } else if ("DialerIconImage".equals(tag)) {
                            bean.dialerIconImage = xmlpullparser.nextText();
                        } else if ("CallApiType".equals(tag)) {
                            bean.callApiType = xmlpullparser.nextText();
                        } else if ("PickerIsVip".equals(tag)) {
                            bean.pickerIsVip = xmlpullparser.nextText();
                        }else if ("LuckRewardsPicker".equals(tag)) {
                            bean.luckRewardsPicker = NumberUtils.toInt(xmlpullparser.nextText());
                        }else if ("CallIdentifySwitch".equals(tag)) {
                            bean.callIdentifySwitch = xmlpullparser.nextText();
                        }else if ("DialerTitleLevel".equals(tag)) {
                            bean.dialerTitleLevel = xmlpullparser.nextText();
                        }else if ("PickerTitleLevel".equals(tag)) {
                            bean.pickerTitleLevel = xmlpullparser.nextText();
                        }
                        break;

                    case XmlPullParser.START_DOCUMENT:
                        bean = new AcquireChatCall();
                        break;
                }
                evtType = xmlpullparser.next();
            }

        } catch (Exception e) {
            bean = null;
        }
        return bean;
    }

}
