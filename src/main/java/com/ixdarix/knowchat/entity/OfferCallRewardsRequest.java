/*
 * Asks the server whether a call earns bonus points and reads the switch it returns. A caller
 * fills call ID, dialer, picker and role through the public constructor, posts toXml() to
 * getUrl(), and hands the reply to parse. parse returns a new instance with returnFlag, returnText
 * and rewardsSwitch set, or null on failure.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 通话赠点验证请求
 */
public class OfferCallRewardsRequest extends BaseResponse {
    /**
     * 赠点开关
     */
    public String rewardsSwitch;

    /**
     * 通话记录流水号
     */
    public String callId;

    /**
     * 拨打端用户号码
     */
    public String dialerId;

    /**
     * 接听端用户号码
     */
    public String pickerId;

    /**
     * 当前角色
     */
    public String role;

    /**
     * Reserved for parse, so a parsed instance has null callId, dialerId, pickerId and role.
     */
    private OfferCallRewardsRequest() {

    }

    /**
     * rewardsSwitch stays null on this request object; only parse sets it.
     */
    public OfferCallRewardsRequest(String callId, String dialerId, String pickerId, String role) {
        this.callId = callId;
        this.dialerId = dialerId;
        this.pickerId = pickerId;
        this.role = role;
    }

    /**
     * 获取请求地址
     */
    public String getUrl() {
        // A new Unid on each call: a random UUID with its hyphens removed and upper-cased, giving
        // 32 hex characters.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=OfferCallRewardsVerify");
        return sb.toString();
    }

    /**
     * 生成请求的XML文本
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<OfferCallRewardsVerifyOnPack>");
        // Values go in unescaped; a null field becomes the text null.
        xml.append("<CallID>" + this.callId + "</CallID>");
        xml.append("<Dialer>" + this.dialerId + "</Dialer>");
        xml.append("<Picker>" + this.pickerId + "</Picker>");
        xml.append("<Role>" + this.role + "</Role>");
        xml.append("</OfferCallRewardsVerifyOnPack>");
        return xml.toString();
    }

    /**
     * @param xml 回复的XML文本
     */
    public static OfferCallRewardsRequest parse(String xml) {
        OfferCallRewardsRequest vo = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            InputStream in = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(in, "utf-8");
            int event;
            event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created at document start so the later tag branches always have an
                        // object to fill.
                        vo = new OfferCallRewardsRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            vo.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            vo.returnText = parser.nextText();
                        } else if ("RewardsSwitch".equals(name)) {
                            // Kept as the raw text of the element; no conversion or check on its
                            // value is done here.
                            vo.rewardsSwitch = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Any exception, for example from a malformed reply, drops the partial object and
            // returns null.
            vo = null;
        }
        return vo;
    }
}
