/*
 * Builds the request that asks whether rewards apply to a call, and parses the answer. The
 * four-argument constructor supplies the call id, both member ids and the role that buildVerifyXml
 * writes. getVerifyUrl always targets the CAChatCallRewardsVerify port with a new random Unid.
 * parseChatCallRewardsVerify builds its result through the private constructor and fills
 * returnFlag, returnText and rewardsSwitch.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 查询通话奖励开关验证
 * <P/>FileName：ChatCallRewardsVerify.java
 */
public class ChatCallRewardsVerify extends BaseResponse{

    /**
     * 呼叫标示
     */
    public String callId;
    /**
     * 拨号会员标示
     */
    public String dialer;
    /**
     * 接听会员标示
     */
    public String picker;
    /**
     * 角色类型
     */
    public String role;
    /**
     * 通话奖励开关验证结果
     */
    public String rewardsSwitch;

    /**
     * 默认构造函数
     */
    private ChatCallRewardsVerify() {
    }

    /**
     * 构建实例
     *
     * @param callId 呼叫标示
     * @param dialer 拨号会员标示
     * @param picker 接听会员标示
     * @param role 角色类型
     */
    public ChatCallRewardsVerify(String callId, String dialer, String picker, String role) {
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
        this.role = role;
    }

    /**
     * 返回路由地址
     *
     * @return url
     */
    public String getVerifyUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Unid is a 32-character, upper-case UUID without hyphens, new on each call.
        return ServerConfig.serverUrl + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=CAChatCallRewardsVerify";
    }

    /**
     * 返回请求XML
     * @return xml
     */
    public String buildVerifyXml() {
        StringBuffer browseXml = new StringBuffer();
        // None of the four values is escaped. Because the fields have no initial value, a null
        // argument is written as the text null.
        browseXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CAChatCallRewardsVerifyOnPack>")
                .append("<CallID>"+callId+"</CallID>")
                .append("<Dialer>"+dialer+"</Dialer>")
                .append("<Picker>"+picker+"</Picker>")
                .append("<Role>"+role+"</Role>")
                .append("</CAChatCallRewardsVerifyOnPack>");
        return browseXml.toString();
    }

    /**
     * 将服务端返回的XML解析通话奖励开关验证实例
     * @param xmlSource 原xml
     * @return ChatCallRewardsVerify，解析失败时为null
     */
    public static ChatCallRewardsVerify parseChatCallRewardsVerify(String xmlSource) {
        // Returns null when xmlSource is null or the XML cannot be parsed, because the catch below
        // covers every exception.
        ChatCallRewardsVerify chatCallRewardsVerify = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlSource.getBytes()),"utf-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                        chatCallRewardsVerify = new ChatCallRewardsVerify();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // rewardsSwitch has no default, so it stays null when the reply carries no
                        // RewardsSwitch element. A repeated element overwrites the earlier value.
                        if ("ReturnFlag".equals(tag))chatCallRewardsVerify.returnFlag = xmlParser.nextText();
                        else if ("ReturnText".equals(tag)) chatCallRewardsVerify.returnText = xmlParser.nextText();
                        else if ("RewardsSwitch".equals(tag)) chatCallRewardsVerify.rewardsSwitch = xmlParser.nextText();
                        break;
                }
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            chatCallRewardsVerify = null;
        }
        return chatCallRewardsVerify;
    }

}
