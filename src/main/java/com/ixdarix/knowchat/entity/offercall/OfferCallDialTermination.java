/*
 * Carries the data reported when dialing is terminated, namely the call parties, the chat type,
 * the dial waiting time and a termination message, and parses the server's acknowledgement.
 * buildXmlPack writes the six fields in a fixed order, and the URL's Port value selects
 * OfferCallDialTermination. parseResponse returns a new object carrying only returnFlag and
 * returnText, or null on any failure.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class OfferCallDialTermination extends BaseResponse {

    public static final String CALL_EXCEPTION = "#FAILURE#$CallException$";

    /** 呼叫编码 */
    private String callId = "";

    /** 主叫编码 */
    private String dialer = "";

    /** 被叫编码 */
    private String picker = "";

    /** 聊天类型 */
    private String chatType = "";

    /** 拨叫等待用时 */
    private String dialWaitingTime = "";

    /** 拨叫终止提示 */
    private String dtErrorMsg = "";

    public OfferCallDialTermination() {
    }

    /**
     * The six strings are stored as given. pDialWaitingTime stays a string, so its unit and format
     * are whatever the caller passes.
     */
    public OfferCallDialTermination(String pCallId, String pDialer, String pPicker, String pChatType, String pDialWaitingTime, String pDTErrorMsg) {
        callId = pCallId;
        dialer = pDialer;
        picker = pPicker;
        chatType = pChatType;
        dialWaitingTime = pDialWaitingTime;
        dtErrorMsg = pDTErrorMsg;
    }

    public String buildRequestUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Each call draws a new UUID, so the Unid differs on every request, even from the same
        // instance.
        return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid=" +  unId + "&Port=OfferCallDialTermination";
    }

    public String buildXmlPack() {
        StringBuffer xmlPack = new StringBuffer();
        xmlPack.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlPack.append("<OfferCallDialTerminationOnPack>");
        xmlPack.append("<CallID>" + callId + "</CallID>");
        xmlPack.append("<Dialer>" + dialer + "</Dialer>");
        xmlPack.append("<Picker>" + picker + "</Picker>");
        xmlPack.append("<ChatType>" + chatType + "</ChatType>");
        xmlPack.append("<DialWaitingTime>" + dialWaitingTime + "</DialWaitingTime>");
        xmlPack.append("<DTErrorMsg>" + dtErrorMsg + "</DTErrorMsg>");
        xmlPack.append("</OfferCallDialTerminationOnPack>");
        return xmlPack.toString();
    }

    public static OfferCallDialTermination parseResponse(String pResult) {
        OfferCallDialTermination offerCallDialTermination = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // The string is encoded with the platform default charset while the parser is told
            // utf-8; Android's default charset is UTF-8, so the two agree there.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(pResult.getBytes());
            xmlPullParser.setInput(byteArrayInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        offerCallDialTermination = new OfferCallDialTermination();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            offerCallDialTermination.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            // Only ReturnFlag and ReturnText are kept. A reply element that shares
                            // a request field's name, such as CallID, is ignored.
                            offerCallDialTermination.returnText = xmlPullParser.nextText();
                        }
                        break;
                }
                // Advancing at the end of every iteration, including after text and end-tag events
                // that no case handles, is what carries the loop to END_DOCUMENT.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            offerCallDialTermination = null;
        }
        return offerCallDialTermination;
    }
}
