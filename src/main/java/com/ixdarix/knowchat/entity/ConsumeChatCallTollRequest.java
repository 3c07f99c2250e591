/*
 * Builds the toll request for an ongoing call from call id, dialer and picker, and parses the
 * server's reply. buildXml always reports the state CallTalking; the static parse returns a new
 * object with the return flag and text plus the call id, state, state explanation and balance from
 * the reply. Any parse exception yields null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class ConsumeChatCallTollRequest extends BaseResponse {


    public String getUrl() {

        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        String jid = ServerConfig.baseUrl + ServerConfig.apiRoot
                + "PortCall?Unid=" + unid + "&" + "Port=ConsumeChatCallToll";

        return jid;
    }

    /**
     * Used by parse, so parsed objects start with every field empty.
     */
    public ConsumeChatCallTollRequest() {
    }

    public ConsumeChatCallTollRequest(String callId, String dialer, String picker) {
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
    }

    /*请求参数*/
    public String callId ="";
    public String dialer = "";
    public String picker = "";

    /*返回参数*/
    public String callState ="";
    public String callStateExplain ="";
    public String accountBalanceTotal ="";

    /**
     * Values are concatenated without escaping. The empty-string defaults give empty elements when
     * no constructor values were set, and CallState is fixed to CallTalking whatever callState
     * holds.
     */
    public String buildXml() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<ConsumeChatCallTollOnPack>");
        buffer.append("<CallID>" + callId + "</CallID>");
        buffer.append("<CallState>CallTalking</CallState>");
        buffer.append("<Dialer>" + dialer + "</Dialer>");
        buffer.append("<Picker>" + picker + "</Picker>");
        buffer.append("</ConsumeChatCallTollOnPack>");

        return buffer.toString();
    }

    /**
     * Creates the bean at START_DOCUMENT and copies each known leaf tag's text via nextText().
     * Other tags are skipped. A null xml or malformed reply returns null.
     */
    public static ConsumeChatCallTollRequest parse(String xml) {
        ConsumeChatCallTollRequest bean = null;


        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            String name = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        bean = new ConsumeChatCallTollRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            bean.returnText = parser.nextText();
                        } else if ("CallID".equals(name)) {
                            // The reply's call id replaces the request field on the parsed object;
                            // dialer and picker stay empty.
                            bean.callId = parser.nextText();
                        } else if ("CallState".equals(name)) {
                            bean.callState = parser.nextText();
                        } else if ("CallStateExplain".equals(name)) {
                            bean.callStateExplain = parser.nextText();
                        } else if ("AccountBalanceTotal".equals(name)) {
                            bean.accountBalanceTotal = parser.nextText();
                        }
                        break;

                    // No element here spans child elements, so end tags need no handling.
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            bean = null;
        }
        return bean;
    }
}
