/*
 * Reports a counting state for a call and its IM channel, and sends the request itself through the
 * shared Volley queue. The public constructor stores the call ID, the count state and the numeric
 * channel ID as text. enqueueRequest then uses the private URL and XML builders to make a signed
 * POST, and both of its callbacks receive this instance. parseResponse works separately and builds
 * its result through the private no-argument constructor.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.content.Context;
import android.util.Xml;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class OfferCallStateCountPack extends BaseResponse {

    public static final String CALL_EXCEPTION = "#FAILURE#$CallException$";

    /** 呼叫编码 */
    private String callId = "";

    /** 计次状态 */
    private String countState = "";

    /** 参与通话的IM通话频道ID */
    private String channelId = "";

    /**
     * The long channel ID becomes text by string concatenation, so 1234567890123L is stored as
     * "1234567890123".
     */
    public OfferCallStateCountPack(String pCallId, long nimChannnelID,String pCountState) {
        callId = pCallId;
        countState = pCountState;
        channelId = "" + nimChannnelID;
    }

    /**
     * This is private, so the URL is produced only inside enqueueRequest, with a fresh Unid each
     * time.
     */
    private String buildRequestUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid=" +  unId + "&Port=OfferCallStateCount";
    }

    /**
     * Unlike the dialing packs, the body carries no Dialer or Picker, only CallID, CountState and
     * NIMChannelID.
     */
    private String buildXmlPack() {
        StringBuffer xmlPack = new StringBuffer();
        xmlPack.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlPack.append("<OfferCallStateCountOnPack>");
        xmlPack.append("<CallID>" + callId + "</CallID>");
        xmlPack.append("<CountState>" + countState + "</CountState>");
        xmlPack.append("<NIMChannelID>" + channelId + "</NIMChannelID>");
        xmlPack.append("</OfferCallStateCountOnPack>");
        return xmlPack.toString();
    }

    public static OfferCallStateCountPack parseResponse(String pResult) {
        OfferCallStateCountPack offerCallStateCount = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(pResult.getBytes());
            xmlPullParser.setInput(byteArrayInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        offerCallStateCount = new OfferCallStateCountPack();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            offerCallStateCount.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            offerCallStateCount.returnText = xmlPullParser.nextText();
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            offerCallStateCount = null;
        }
        return offerCallStateCount;
    }

    /**
     * The body is set before the request is added to the queue, because Volley may dispatch a
     * queued request on a network thread at any moment. The response and error listeners each keep
     * this instance as their owner.
     */
    public void enqueueRequest(Context context) {
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, buildRequestUrl(),
                new CallStateCountResponseListener(this), new CallStateCountErrorListener(this), null);
        stringRequest.setBody(buildXmlPack());
        RequestManager.getInstance().getRequestQueue().add(stringRequest);
    }
    /**
     * parseResponse uses this constructor to create a result without request data. Because it is
     * private, outside code can only build this class through the three-argument constructor.
     */
    private OfferCallStateCountPack() {}
}
