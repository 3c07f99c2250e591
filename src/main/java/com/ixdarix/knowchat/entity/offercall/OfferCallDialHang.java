/*
 * Builds the request for hanging up a call while it is still dialing, including the ID of the
 * reason for the hang-up, and reads the server's answer. An instance made with the five-argument
 * constructor produces the endpoint URL and the XML body. parseResponse builds a separate instance
 * from the reply, and only returnFlag and returnText are set on it.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class OfferCallDialHang extends BaseResponse {

    public static final String CALL_EXCEPTION = "#FAILURE#$CallException$";

    /** 呼叫编码 */
    private String callId = "";

    /** 主叫编码 */
    private String dialer = "";

    /** 被叫编码 */
    private String picker = "";

    /** 聊天类型 */
    private String chatType = "";

    /** 在拨叫期间,主动挂断的原因 */
    private String initiativeHangId = "";

    public OfferCallDialHang() {
    }

    /**
     * The arguments follow the order of the elements in buildXmlPack; the last one becomes
     * InitiativeHangID.
     */
    public OfferCallDialHang(String pCallId, String pDialer, String pPicker, String pChatType, String pInitiativeHangId) {
        callId = pCallId;
        dialer = pDialer;
        picker = pPicker;
        chatType = pChatType;
        initiativeHangId = pInitiativeHangId;
    }

    public String buildRequestUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The Port query value names the server operation. The Unid value is a fresh string of 32
        // upper-case hex characters on every call.
        return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid=" +  unId + "&Port=OfferCallDialHang";
    }

    /**
     * Wraps each field, in a fixed order, between its tags after the XML declaration and root
     * element; a field left at its default produces an empty element such as <Dialer></Dialer>.
     */
    public String buildXmlPack() {
        StringBuffer xmlPack = new StringBuffer();
        xmlPack.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlPack.append("<OfferCallDialHangOnPack>");
        xmlPack.append("<CallID>" + callId + "</CallID>");
        xmlPack.append("<Dialer>" + dialer + "</Dialer>");
        xmlPack.append("<Picker>" + picker + "</Picker>");
        xmlPack.append("<ChatType>" + chatType + "</ChatType>");
        xmlPack.append("<InitiativeHangID>" + initiativeHangId + "</InitiativeHangID>");
        xmlPack.append("</OfferCallDialHangOnPack>");
        return xmlPack.toString();
    }

    public static OfferCallDialHang parseResponse(String pResult) {
        OfferCallDialHang offerCallDialHang = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(pResult.getBytes());
            xmlPullParser.setInput(byteArrayInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // The parser's first event is START_DOCUMENT, so the result object exists
                    // before any tag is read. Tags other than ReturnFlag and ReturnText are passed
                    // over.
                    case XmlPullParser.START_DOCUMENT:
                        offerCallDialHang = new OfferCallDialHang();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            offerCallDialHang.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            offerCallDialHang.returnText = xmlPullParser.nextText();
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // A reply that fails partway yields null, not the fields read so far.
            offerCallDialHang = null;
        }
        return offerCallDialHang;
    }
}
