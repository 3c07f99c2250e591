/*
 * Reports the talking stage of a call to the server. An instance made with the five-argument
 * constructor supplies the endpoint URL and the XML request body. The static parseResponse reads
 * the reply into a separate instance made with the no-argument constructor, and only returnFlag
 * and returnText are filled there. A caller therefore sends with one object and reads the outcome
 * from another.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class OfferCallCallTalking extends BaseResponse {

    /**
     * Failure marker in the #FAILURE#$name$ form; several sibling pack classes declare the same
     * literal.
     */
    public static final String CALL_EXCEPTION = "#FAILURE#$CallException$";

    /** 呼叫编码 */
    private String callId = "";

    /** 主叫编码 */
    private String dialer = "";

    /** 被叫编码 */
    private String picker = "";

    /** 聊天类型 */
    private String chatType = "";

    /** 参与本次通话的IM音视频通话频道ID */
    private String channelId = "";

    public OfferCallCallTalking() {
    }

    /**
     * The channel ID arrives already as a string and goes into the NIMChannelID element unchanged.
     */
    public OfferCallCallTalking(String pCallId, String pDialer, String pPicker,String pChatType,String nimChannelID) {
        callId = pCallId;
        dialer = pDialer;
        picker = pPicker;
        chatType = pChatType;
        channelId = nimChannelID;
    }

    /**
     * The Unid is new on every call. The random UUID's 36 characters lose their four hyphens and
     * are upper-cased, giving 32 hex digits, so two URLs built from one object still differ.
     */
    public String buildRequestUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid=" +  unId + "&Port=OfferCallCallTalking";
    }

    public String buildXmlPack() {
        StringBuffer xmlPack = new StringBuffer();
        xmlPack.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlPack.append("<OfferCallCallTalkingOnPack>");
        xmlPack.append("<CallID>" + callId + "</CallID>");
        xmlPack.append("<Dialer>" + dialer + "</Dialer>");
        xmlPack.append("<Picker>" + picker + "</Picker>");
        xmlPack.append("<ChatType>" + chatType + "</ChatType>");
        xmlPack.append("<NIMChannelID>" + channelId + "</NIMChannelID>");
        xmlPack.append("</OfferCallCallTalkingOnPack>");
        return xmlPack.toString();
    }

    /**
     * Any exception makes the method return null rather than a partial object. This includes the
     * NullPointerException from a null pResult and a parse error on malformed XML.
     */
    public static OfferCallCallTalking parseResponse(String pResult) {
        OfferCallCallTalking offerCallCallTalking = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(pResult.getBytes());
            xmlPullParser.setInput(byteArrayInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        offerCallCallTalking = new OfferCallCallTalking();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            // nextText reads the element text and leaves the parser on that
                            // element's end tag, so the next() at the bottom of the loop steps
                            // past it.
                            offerCallCallTalking.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            offerCallCallTalking.returnText = xmlPullParser.nextText();
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            offerCallCallTalking = null;
        }
        return offerCallCallTalking;
    }
}
