/*
 * Requests a set of random member icon images and reads back separate male and female icon lists.
 * A caller builds the request with createRequestUrl and toXml, sends it, and passes the reply text
 * to parseResponse. parseResponse returns a fresh instance holding the return flag, the return
 * text and both lists. The private constructor is called only from parseResponse.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 获取随机几个头像的请求与返回实体类
 *
 */
public class RandomIconImageBrowse extends BaseResponse {

    // 男会员头像
    public List<String> maleIconImages = null;

    // 女会员头像
    public List<String> femaleIconImages = null;

    /**
     * 私有化构造方法
     */
    private RandomIconImageBrowse() {
        super();
    }

    /**
     * Written into the MemberID element by toXml; instances made by the parser keep the empty
     * default.
     */
    public String memberId="";
    /**
     * 构造方法并初始化字段
     *
     * @param memberId 会员Id
     */
    public RandomIconImageBrowse(String memberId) {
        this.memberId = memberId;

    }

    /**
     * 请求URL
     *
     * @return
     */
    public String createRequestUrl() {
        // Each call gets a fresh Unid: a random UUID with its four dashes removed and upper-cased,
        // giving 32 hex characters.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=ConsumeChatCallRandIconImageBrowse";
        return url;
    }

    /**
     * 请求消息实体
     *
     * @return
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<ConsumeChatCallRandIconImageBrowseOnPack>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<CallID></CallID>");
        // The request always asks with Gender Male and an empty CallID, whatever the member.
        xml.append("<Gender>Male</Gender>");
        xml.append("</ConsumeChatCallRandIconImageBrowseOnPack>");
        return xml.toString();
    }

    /**
     * 解析返回信息实体
     *
     * @param message 接收到的消息字符串
     * @return
     */
    public static RandomIconImageBrowse parseResponse(String message) {
        // Null is returned for a null message, and also when any other exception stops the
        // parse before the document ends.
        RandomIconImageBrowse randomIconImageBrowse = null;
        // The lists are built here and copied onto the result only at their closing tags, so a
        // reply that lacks a closing tag leaves that list null.
        List<String> maleIconImages = null;
        List<String> femaleIconImages = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(message.getBytes()), "utf-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the first event, so the result exists before any tag
                        // handler writes to it.
                        randomIconImageBrowse = new RandomIconImageBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            randomIconImageBrowse.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            randomIconImageBrowse.returnText = parser.nextText();
                        }else if(("RandMaleIconImages").equals(name)){
                            maleIconImages = new ArrayList<>();
                        }else if("RandMaleIconImage".equals(name)) {
                            // An item tag seen before its RandMaleIconImages opener hits a null
                            // list and throws, and the whole result becomes null.
                            maleIconImages.add(parser.nextText()) ;
                        } else if(("RandFemaleIconImages").equals(name)){
                            femaleIconImages = new ArrayList<>();
                        } else if("RandFemaleIconImage".equals(name)) {
                            femaleIconImages.add(parser.nextText());
                        } else if ("RefreshSecondNum".equals(name)) {
                            // 该字段暂不解析
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if(("RandMaleIconImages").equals(name)){
                            randomIconImageBrowse.maleIconImages = maleIconImages;
                        }else if(("RandFemaleIconImages").equals(name)){
                            randomIconImageBrowse.femaleIconImages = femaleIconImages;
                        }
                        break;
                }
                // nextText leaves the parser on the element's end tag, so next() moves past it and
                // the switch never sees that END_TAG.
                eventType = parser.next();
            }

        } catch (Exception e) {
            randomIconImageBrowse = null;
        }
        return randomIconImageBrowse;
    }
}
