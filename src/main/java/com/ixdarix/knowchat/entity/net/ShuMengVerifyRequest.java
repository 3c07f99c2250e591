/*
 * One class both forms the request and holds the parsed reply. buildUrl and toXml build the call
 * from deviceId and packageName. parseResponse fills returnFlag, returnText and result of a new
 * instance from the server's XML.
 */
package com.ixdarix.knowchat.entity.net;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.ParamEncoder;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * A request to verify the device id with the ShuMeng service
 */
public class ShuMengVerifyRequest {

    public String returnFlag;
    public String returnText;
    /**
     * Filled only by parseResponse, from the Result element.
     */
    public String result;
    public final String sourceCode = "11_130";

    public String deviceId;
    /**
     * Defaults to com.ixdarix.knowchat unless the caller reassigns it; it is sent as the pkg
     * element.
     */
    public String packageName = "com.ixdarix.knowchat";

    /**
     * Used by parseResponse for the reply object, leaving deviceId null.
     */
    public ShuMengVerifyRequest() {
    }

    public ShuMengVerifyRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=ShuMengVerifyV3");
        return sb.toString();
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<ShuMengVerifyV3OnPack>");
        // Both values go through ParamEncoder.encode instead of XML escaping; a deviceId that was
        // never set is passed to it as null.
        sb.append("<did>" + ParamEncoder.encode(deviceId) + "</did>");
        sb.append("<pkg>" + ParamEncoder.encode(packageName) + "</pkg>");
        sb.append("</ShuMengVerifyV3OnPack>");
        return sb.toString();
    }

    public static ShuMengVerifyRequest parseResponse(String responseXml) {
        ShuMengVerifyRequest response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            ByteArrayInputStream stream = new ByteArrayInputStream(responseXml.getBytes());
            parser.setInput(stream, "utf-8");
            int eventType = parser.getEventType();
            String nodeName;
            ShuMengVerifyRequest parsed = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created at document start, so missing elements leave their fields null.
                        parsed = new ShuMengVerifyRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        if ("ReturnFlag".equals(nodeName)) {
                            parsed.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            parsed.returnText = parser.nextText();
                        } else if ("Result".equals(nodeName)) {
                            parsed.result = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Reached only when the whole document was read; any exception, including one from a
            // null reply, makes the method return null.
            response = parsed;
        } catch (Exception ex) {
        }
        return response;
    }
}
