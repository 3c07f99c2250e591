/*
 * Queries the server for chat charge intervals of type ConsumeCall and parses the reply. query
 * builds the XML body for a member, sends it as a signed POST to a fresh getUrl(), and queues it
 * on the shared request queue. The reply is handled asynchronously by ChargeConfigListener, which
 * calls the static parse to make a new instance; the instance that sent the query is not filled
 * in. parse collects ChargeKnowCoin values into ChargeInterval items plus the global chat switch
 * and its text.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.android.volley.Request;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class ChargeIntervalConfigResponse extends BaseResponse {

    /**
     * Null until a reply's ChargeIntervals element closes; the listener treats null like a wrong
     * count.
     */
    public List<ChargeInterval> chargeIntervals = null;

    /**
     * Stays 0 when the reply lacks GlobalChatSwitch; the listener tests it against 1.
     */
    public int globalChatSwitch;
    public String globalSwitchText;

    /**
     * A new 32-character upper-case Unid is made per call, so every query uses a distinct URL.
     */
    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String jid = ServerConfig.baseUrl + ServerConfig.apiRoot
                + "PortCall?Unid=" + unid + "&" + "Port=ConsumeChatChargeIntervalConfigQuery";
        return jid;
    }

    /**
     * The member id is inserted unescaped, while the interval type is always the literal
     * ConsumeCall.
     */
    private String buildXml(String memberId) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<ConsumeChatChargeIntervalConfigQueryOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<ChargeIntervalType>ConsumeCall</ChargeIntervalType>");
        buffer.append("</ConsumeChatChargeIntervalConfigQueryOnPack>");

        return buffer.toString();
    }

    /**
     * Creates the bean at START_DOCUMENT and fills it from leaf tags with nextText(). Any
     * exception, including a null xml, yields null, which the listener ignores.
     */
    public static ChargeIntervalConfigResponse parse(String xml) {
        ChargeIntervalConfigResponse bean = null;


        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8"); //设置输入流 并指明编码方式


            int eventType = parser.getEventType();
            String name = null;
            List<ChargeInterval> chargeIntervals = null;
            ChargeInterval chargeInterval = null;


            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        bean = new ChargeIntervalConfigResponse();
                        break;

                    case XmlPullParser.START_TAG:
                        name = parser.getName();

                        if ("ReturnFlag".equals(name)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            bean.returnText = parser.nextText();
                        } else if ("ChargeIntervals".equals(name)) {
                            chargeIntervals = new ArrayList<ChargeInterval>();
                        } else if ("ChargeInterval".equals(name)) {
                            chargeInterval = new ChargeInterval();
                        } else if ("ChargeKnowCoin".equals(name)) {
                            // Must sit inside a ChargeInterval element; otherwise the null slot
                            // throws and parse returns null.
                            chargeInterval.chargeKnowCoin = parser.nextText();
                        } else if ("GlobalChatSwitch".equals(name)) {
                            bean.globalChatSwitch = NumberUtils.toInt(parser.nextText());
                        } else if ("GlobalSwitchText".equals(name)) {
                            bean.globalSwitchText = parser.nextText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // Items are added when ChargeInterval closes, so a reply with two
                        // intervals gives a list of size 2, the only size the listener uses.
                        if ("ChargeInterval".equals(name)) {
                            chargeIntervals.add(chargeInterval);
                            chargeInterval = null;
                        } else if ("ChargeIntervals".equals(name)) {
                            bean.chargeIntervals = chargeIntervals;
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            bean = null;
        }
        return bean;
    }

    /**
     * Sends the query and returns at once; results arrive later on the listeners, not in this
     * object. Both listeners hold this instance. The RetryParams values are handed to the request
     * as given. The body must be set before the request is added to the queue.
     */
    public void query(String memberId) {

        RetryParams retryPolicy = new RetryParams(10000, 1, 0.0f);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, getUrl(), new ChargeConfigListener(ChargeIntervalConfigResponse.this), new ChargeConfigErrorListener(ChargeIntervalConfigResponse.this), retryPolicy);
        request.setBody(buildXml(memberId));
        RequestManager.getInstance().getRequestQueue().add(request);
    }

}
