/*
 * Turns the server's XML reply to a binding request into a BindingResult with an Android pull
 * parser, keeping only ReturnFlag and ReturnText in the inherited fields; any parse failure yields
 * null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 绑定结果实体
 */
public class BindingResult extends BaseResponse {
    /**
     * Default Constructor
     */
    private BindingResult() {

    }

    /**
     * Final, so every instance carries the same failure marker whatever the reply says.
     */
    public final String failureText = "#FAILURE#$Binding_Error$";   //绑定失败提示语

    /**
     * 解析成实例
     */
    public static BindingResult parseResponse(String resultXml) {
        try {
            // Stays null until START_DOCUMENT, the parser's first event, so the START_TAG branch
            // below finds an instance.
            BindingResult response = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");//为Pull解释器设置要解析的XML数据
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new BindingResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Any exception, including a null resultXml or malformed XML, ends here, so callers
            // must check for null.
            return null;
        }
    }
}
