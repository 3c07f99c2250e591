/*
 * Serves both directions of a charge-switch change: the public constructor fills the member ID and
 * switch state, getAudioUrl with toAudioXml or getVideoUrl with toVideoXml then build the request
 * for one medium, and parseResponse reads the reply into a fresh instance. Both media share the
 * single enabled field, so one instance describes whichever switch it was sent or parsed for.
 * Parsing matches tag names anywhere in the document and returns null on any failure.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.AppConstants;

/**
 * 付费开关修改实体
 */
public class ChargingSwitchModify extends BaseResponse {
    /**
     * Called only by parseResponse, which fills the fields from the reply.
     */
    private ChargingSwitchModify() {

    }

    public ChargingSwitchModify(String memberId, String enabled) {
        this.memberId = memberId;
        this.enabled = enabled;
    }

    public final String audioSwitchCode = "16_139"; //音频功能
    public final String videoSwitchCode = "16_140"; //视频功能
    public String memberId;                     //会员ID，全局唯一
    /**
     * Sent as is inside AudioEnabled or VideoEnabled; after parsing it holds whichever of those
     * tags came last.
     */
    public String enabled;                      //开关状态
    public String failureMessage = "#FAILURE#$Picker_Forbid$"; //失败提示

    /**
     * 获取提交的请求地址
     */
    public String getAudioUrl() {
        // Same URL scheme as getVideoUrl except the Port value; Unid is a new random 32-character
        // upper-case hex string on each call.
        return AppConstants.serverUrl + AppConstants.servicePath + "PortCall?Unid=" +
                java.util.UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=AudioChargingSwitchModify";
    }

    /**
     * 转换成请求XML字符串
     */
    public String toAudioXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AudioChargingSwitchModifyOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<AudioEnabled>" + enabled + "</AudioEnabled>")
                .append("</AudioChargingSwitchModifyOnPack>")
                .toString();
    }


    /**
     * 获取提交的请求地址
     */
    public String getVideoUrl() {
        return AppConstants.serverUrl + AppConstants.servicePath + "PortCall?Unid=" +
                java.util.UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=VideoChargingSwitchModify";
    }

    /**
     * 转换成请求XML字符串
     */
    public String toVideoXml() {
        // Identical to toAudioXml apart from the root and switch tag names; values are
        // concatenated without escaping.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoChargingSwitchModifyOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<VideoEnabled>" + enabled + "</VideoEnabled>")
                .append("</VideoChargingSwitchModifyOnPack>")
                .toString();
    }

    /**
     * 解析成实例
     */
    public static ChargingSwitchModify parseResponse(String resultXml) {
        try {
            // Created on START_DOCUMENT, the parser's first event, before any tag is read.
            ChargingSwitchModify response = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");//为Pull解释器设置要解析的XML数据
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new ChargingSwitchModify();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        } else if ("AudioEnabled".equals(name)) {
                            response.enabled = parser.nextText();
                        } else if ("VideoEnabled".equals(name)) {
                            // Shares the field with AudioEnabled, so a reply carrying both keeps
                            // the later value.
                            response.enabled = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Malformed XML or a null argument lands here and the caller receives null.
            return null;
        }
    }
}
