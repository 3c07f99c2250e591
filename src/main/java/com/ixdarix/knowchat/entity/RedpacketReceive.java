/*
 * Claims a red packet. The constructor takes member id, packet type and source id, toXml sends
 * those three inside RedpacketReceiveOnPack, and buildUrl addresses the RedpacketReceive port with
 * a fresh Unid. parse reads the reply's return flag, return text, rewards type and rewards into a
 * new instance. Fields start as empty strings, so tags missing from the reply leave "" rather than
 * null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/** 领取红包 **/
public class RedpacketReceive extends BaseResponse{

    /** 用户ID **/
    public String memberId = "";
    /** 红包类型 **/
    public String redpacketType = "";
    /** 源ID **/
    public String sourceId = "";
    /** 奖励类型 **/
    public String rewardsType = "";
    /** 奖励 **/
    public String rewards = "";

    /**产品Id**/
    public final static String PRODUCT_CODE = "16_165";

    /**
     * Only parse calls this constructor. The request fields of a parsed result therefore keep
     * their "" initial values.
     */
    private RedpacketReceive(){

    }

    /**
     * Constructor{@code RedpacketReceive}
     * @param memberId 用户ID
     * @param redpacketType 红包类型
     * @param sourceId 源ID
     */
    public RedpacketReceive(String memberId, String redpacketType, String sourceId) {
        // Arguments replace the "" defaults directly, so passing null makes toXml write the text
        // null.
        this.memberId = memberId;
        this.redpacketType = redpacketType;
        this.sourceId = sourceId;
    }

    /** Url */
    public String buildUrl(){
        // Each call builds a new Unid: a random UUID's 32 hex digits, hyphens removed,
        // upper-cased.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?" + "Unid=" + unid + "&Port=" + "RedpacketReceive";
    }

    public String toXml(){
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        b.append("<RedpacketReceiveOnPack>");
        b.append("<MemberID>" + memberId + "</MemberID>");
        b.append("<RedpacketType>" + redpacketType + "</RedpacketType>");
        b.append("<SourceID>" + sourceId + "</SourceID>");
        b.append("</RedpacketReceiveOnPack>");
        return b.toString();
    }

    /**
     * The instance exists from START_DOCUMENT onward, so the tag branches below can assign into
     * it. Matching is by exact tag name.
     */
    public static RedpacketReceive parse(String xml){
        RedpacketReceive rl = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        rl = new RedpacketReceive();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            rl.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            rl.returnText = parser.nextText();
                        } else if ("RewardsType".equals(name)) {
                            // RewardsType and Rewards are kept as raw strings from the reply;
                            // nothing here interprets them.
                            rl.rewardsType = parser.nextText();
                        } else if ("Rewards".equals(name)) {
                            rl.rewards = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }

        } catch (Exception e) {
            // Every exception becomes a null return, so callers cannot tell a bad reply from a
            // null input.
            rl = null;
        }
        return rl;
    }
}
