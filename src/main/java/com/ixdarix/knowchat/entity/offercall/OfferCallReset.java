/*
 * Resets a call on the server by sending only the call, dialer and picker IDs as XML to the
 * OfferCallReset endpoint, then reads back the status. Unlike the other pack classes here, it
 * declares no failure constant and sends no chat type. As in its siblings, parsing yields a new
 * instance rather than filling the one that was sent.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class OfferCallReset extends BaseResponse {

    /** 呼叫编码 */
    private String callId = "";

    /** 主叫编码 */
    private String dialer = "";

    /** 被叫编码 */
    private String picker = "";

    public OfferCallReset() {
    }

    /**
     * The three arguments go into CallID, Dialer and Picker as they are. A null argument is
     * written as the text "null" by string concatenation.
     */
    public OfferCallReset(String pCallId, String pDialer, String pPicker) {
        callId = pCallId;
        dialer = pDialer;
        picker = pPicker;
    }

    public String buildRequestUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The Unid is regenerated on each call: 32 upper-case hex characters from a random UUID
        // with its hyphens removed.
        return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid=" +  unId + "&Port=OfferCallReset";
    }

    public String buildXmlPack() {
        StringBuffer xmlPack = new StringBuffer();
        xmlPack.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlPack.append("<OfferCallResetOnPack>");
        xmlPack.append("<CallID>" + callId + "</CallID>");
        xmlPack.append("<Dialer>" + dialer + "</Dialer>");
        xmlPack.append("<Picker>" + picker + "</Picker>");
        xmlPack.append("</OfferCallResetOnPack>");
        return xmlPack.toString();
    }

    /**
     * Returns a new instance whose request fields stay empty; only returnFlag and returnText come
     * from the reply, and null comes back if parsing throws.
     */
    public static OfferCallReset parseResponse(String pResult) {
        OfferCallReset offerCallReset = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(pResult.getBytes());
            xmlPullParser.setInput(byteArrayInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        offerCallReset = new OfferCallReset();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            // If the reply repeats ReturnFlag, the later value overwrites the
                            // earlier one.
                            offerCallReset.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            offerCallReset.returnText = xmlPullParser.nextText();
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            offerCallReset = null;
        }
        return offerCallReset;
    }
}
