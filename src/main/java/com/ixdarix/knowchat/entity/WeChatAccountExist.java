/*
 * Parses the server's reply to a WeChat account lookup into an instance holding the existence
 * flag, OpenID and nickname, plus the inherited return flag and text; any failure yields null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 微信账号查询回应实体
 */
public class WeChatAccountExist extends BaseResponse {
    /**
     * Default Constructor
     */
    private WeChatAccountExist() {

    }

    /**
     * Reference values for weChatAccountExist: a parsed reply of Have or None can be compared
     * against these constants.
     */
    public final String existValue = "Have";
    public final String noneValue = "None";
    /**
     * Starts as an empty string, so a reply lacking this tag matches neither existValue nor
     * noneValue.
     */
    public String weChatAccountExist = "";                        //微信账号是否存在
    public String openId = "";                  //微信OpenID
    public String weChatNickName = "";           //微信昵称

    /**
     * 解析成实例
     */
    public static WeChatAccountExist parseResponse(String resultXml) {
        try {
            // Created on START_DOCUMENT, the parser's first event, so the tag handlers below find
            // an instance.
            WeChatAccountExist response = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");//为Pull解释器设置要解析的XML数据
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new WeChatAccountExist();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        } else if ("WeChatAccountExist".equals(name)) {
                            response.weChatAccountExist = parser.nextText();
                        } else if ("OpenID".equals(name)) {
                            response.openId = parser.nextText();
                        } else if ("WeChatNickName".equals(name)) {
                            response.weChatNickName = parser.nextText();
                        }

                        break;
                }
                eventType = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Malformed or null input returns null rather than throwing, so callers must check
            // before reading fields.
            return null;
        }
    }
}
