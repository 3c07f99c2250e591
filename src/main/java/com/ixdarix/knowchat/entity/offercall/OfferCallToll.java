/*
 * Sends the call, dialer, picker and chat type as XML to the OfferCallToll endpoint and reads back
 * the status together with the dialer's total available balance. The four-argument constructor
 * prepares a request, and buildRequestUrl and buildXmlPack turn it into a URL and a body.
 * parseResponse creates a separate instance carrying returnFlag, returnText and
 * accountBalanceTotal.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class OfferCallToll extends BaseResponse {


    public static final String CALL_EXCEPTION = "#FAILURE#$CallException$";

    /**
     * Declared next to CALL_EXCEPTION in the same #FAILURE#$name$ form; OfferCallDialWaiting
     * declares the same literal.
     */
    public static final String BALANCE_INSUFFICIENT = "#FAILURE#$BalanceInsufficient$";

    /**
     * 呼叫编码
     */
    private String callId = "";

    /**
     * 主叫编码
     */
    private String dialer = "";

    /**
     * 被叫编码
     */
    private String picker = "";

    /**
     * 聊天类型
     */
    private String chatType = "";

    /**
     * 当前主叫账户通话总可用余额
     */
    public String accountBalanceTotal = "";

    public OfferCallToll() {
    }

    /**
     * Chat type is the last of four parameters; unlike the dialing-wait request, no source type is
     * sent.
     */
    public OfferCallToll(

            String pCallId, String pDialer, String pPicker, String pChatType) {
        callId = pCallId;
        dialer = pDialer;
        picker = pPicker;
        chatType = pChatType;
    }

    public String buildRequestUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid=" +  unId + "&Port=OfferCallToll";
    }

    /**
     * The buffer is local to the call, so StringBuffer's synchronization plays no part here, and
     * each call returns a newly built string.
     */
    public String buildXmlPack() {
        StringBuffer xmlPack = new StringBuffer();
        xmlPack.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlPack.append("<OfferCallTollOnPack>");
        xmlPack.append("<CallID>" + callId + "</CallID>");
        xmlPack.append("<Dialer>" + dialer + "</Dialer>");
        xmlPack.append("<Picker>" + picker + "</Picker>");
        xmlPack.append("<ChatType>" + chatType + "</ChatType>");
        xmlPack.append("</OfferCallTollOnPack>");
        return xmlPack.toString();
    }

    public static OfferCallToll parseResponse(String pResult) {
        OfferCallToll offerCallToll = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(pResult.getBytes());
            xmlPullParser.setInput(byteArrayInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        offerCallToll = new OfferCallToll();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            offerCallToll.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            offerCallToll.returnText = xmlPullParser.nextText();
                        } else if ("AccountBalanceTotal".equals(tagName)) {
                            // The balance is stored as a string. If the reply has no
                            // AccountBalanceTotal element, the field keeps its empty default.
                            offerCallToll.accountBalanceTotal = xmlPullParser.nextText();
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // A null pResult throws at getBytes inside the try, so it also ends here and the
            // method returns null.
            offerCallToll = null;
        }
        return offerCallToll;
    }
}
