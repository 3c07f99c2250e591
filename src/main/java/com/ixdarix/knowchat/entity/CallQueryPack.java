/*
 * Asks the server for the result of an audio/video call and reads the reply. The public
 * constructor takes a call id, getUrl points at the CAChatCallQuery port with a fresh request id,
 * and toXml sends only that id. parseFromXml builds a separate instance through the private
 * constructor. It fills the call id, state, dialer and picker plus the inherited return flag and
 * text from the reply.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/*
 * 音视呼叫结果查询请求包
 */
public class CallQueryPack extends BaseResponse {
    /**
     * 拨号端
     */
    public String dialer;
    /**
     * 呼叫状态
     */
    public String callState;
    /**
     * 接听端
     */
    public String picker;
    /**
     * 呼叫编号
     */
    public String callId;

    /**
     * Used only by parseFromXml, so a parsed object starts with all four fields null until
     * matching tags are read.
     */
    private CallQueryPack() {
    }


    public CallQueryPack(String callId) {
        this.callId = callId;
    }

    public String getUrl() {


        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AppConstants.ServerConfig.baseUrl);
        urlBuilder.append(AppConstants.ServerConfig.contextPath);
        urlBuilder.append("PortCall?Unid=");
        urlBuilder.append(UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
        urlBuilder.append("&Port=CAChatCallQuery");

        return urlBuilder.toString();
    }


    public String toXml() {

        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<CAChatCallQueryOnPack>");
        xmlBuffer.append("<CallID>" + this.callId + "</CallID>");
        xmlBuffer.append("</CAChatCallQueryOnPack>");

        return xmlBuffer.toString();
    }


    /**
     * Returns null when xmlString is null or the XML is malformed, since any exception is caught
     * and clears the result; tags are matched by name at any depth and unknown ones are skipped.
     */
    public static CallQueryPack parseFromXml(String xmlString) {
        CallQueryPack result = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");

            int responseType = pullParser.getEventType();
            String tagName;
            while (responseType != XmlPullParser.END_DOCUMENT) {
                switch (responseType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The object is created on the first event, so every START_TAG branch
                        // below has a non-null target.
                        result = new CallQueryPack();

                        break;

                    case XmlPullParser.START_TAG:
                        tagName = pullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {

                            // nextText reads the element's text and leaves the parser on its end
                            // tag, which the next() at the bottom of the loop then steps past.
                            result.returnFlag = pullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {

                            result.returnText = pullParser.nextText();

                        } else if ("CallID".equals(tagName)) {

                            result.callId = pullParser.nextText();
                        } else if ("CallState".equals(tagName)) {

                            result.callState = pullParser.nextText();
                        } else if ("Dialer".equals(tagName)) {

                            result.dialer = pullParser.nextText();
                        } else if ("Picker".equals(tagName)) {

                            result.picker = pullParser.nextText();
                        }
                        break;
                }
                responseType = pullParser.next();
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
