/*
 * Asks the server whether rewards apply to a call. The public constructor takes call id, dialer,
 * picker and role, toXml writes them in that order inside ProvideChatCallRewardsVerifyOnPack, and
 * buildUrl targets the ProvideChatCallRewardsVerify port with a fresh Unid. parse reads the reply
 * into a new instance holding only the inherited return flag and text and rewardsSwitch.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class ProvideChatCallRewardsVerify extends BaseResponse {

    /**
     * Only parse uses this constructor, so a parsed reply leaves callId, dialer, picker and role
     * null.
     */
    private ProvideChatCallRewardsVerify() {}

    /**
     * rewardsSwitch is not set here; its value only ever comes back from the server through parse.
     */
    public ProvideChatCallRewardsVerify(String callId, String dialer, String picker, String role) {
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
        this.role = role;
    }

    /** 奖励开关 */
    public String rewardsSwitch;

    /** 通话ID */
    public String callId;

    /** 呼叫方 */
    public String dialer;

    /** 收聆方 */
    public String picker;

    /** 角色 */
    public String role;

    /** Url */
    public String buildUrl() {
        // A new 32-character upper-case Unid is generated each time, from a UUID without its
        // hyphens.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?" + "Unid=" + unid + "&Port="
                + "ProvideChatCallRewardsVerify";
    }

    public String toXml() {
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        b.append("<ProvideChatCallRewardsVerifyOnPack>");
        b.append("<CallID>" + callId + "</CallID>");
        b.append("<Dialer>" + dialer + "</Dialer>");
        b.append("<Picker>" + picker + "</Picker>");
        b.append("<Role>" + role + "</Role>");
        b.append("</ProvideChatCallRewardsVerifyOnPack>");
        return b.toString();
    }

    /**
     * The instance is created on START_DOCUMENT, and each later START_TAG with a known name stores
     * that element's text. Any other tag, including nested ones, is passed over.
     */
    public static ProvideChatCallRewardsVerify parse(String xml) {
        ProvideChatCallRewardsVerify rl = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        rl = new ProvideChatCallRewardsVerify();
                        break;
                    case XmlPullParser.START_TAG:

                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            rl.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            rl.returnText = parser.nextText();
                        } else if ("RewardsSwitch".equals(name)) {
                            // The switch value is kept as the raw string from the reply; no
                            // conversion to a boolean happens here.
                            rl.rewardsSwitch = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }

        } catch (Exception e) {
            // On any exception, including a null argument, the method returns null rather than a
            // half-filled object.
            rl = null;
        }
        return rl;
    }
}
