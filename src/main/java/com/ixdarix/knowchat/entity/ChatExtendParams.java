/*
 * Reads the call id and call type that travel as attributes of an AVChatExtendParams element.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 音视聊天扩展参数实体类
 */
public class ChatExtendParams {
    /**
     * 呼叫ID
     */
    public String callId = "";
    /**
     * 呼叫类型
     */
    public String callType = "";


    /**
     * A null xmlString throws before the object is created, so the result is null. A missing
     * attribute replaces the empty default with null. If several AVChatExtendParams elements
     * appear, the last one wins.
     */
    public static ChatExtendParams parseFromXml(String xmlString){
        ChatExtendParams params = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");

            int responseType = pullParser.getEventType();
            String tagName;
            while (responseType != XmlPullParser.END_DOCUMENT) {
                switch (responseType) {
                    case XmlPullParser.START_DOCUMENT:
                        params = new ChatExtendParams();
                        break;

                    case XmlPullParser.START_TAG:
                        tagName = pullParser.getName();
                        if ("AVChatExtendParams".equals(tagName)) {
                            params.callId = pullParser.getAttributeValue(null,"CallID");
                            params.callType = pullParser.getAttributeValue(null,"CallType");
                        }
                        break;
                }
                responseType = pullParser.next();
            }
        } catch (Exception e) {
            // a failure while reading keeps what was parsed so far
        }
        return params;
    }


}
