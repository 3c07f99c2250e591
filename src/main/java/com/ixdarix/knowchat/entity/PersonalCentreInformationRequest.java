/*
 * Queries one member's personal-centre summary and spreads the reply over flat string fields.
 * These cover role and certification state, VIP status, social counters with their "new"
 * counterparts, and on/off flags with prices for message, video and audio contact. toXml sends
 * only memberId, and parse copies the text of each recognised start tag into its field while
 * ignoring all other tags. Every value is kept as server text rather than as a number.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * PersonalCentreInformationQuery
 */
public class PersonalCentreInformationRequest extends BaseResponse {

    public final String protocolCode = "16_152";

    /**
     * Fields in this class have no initializer, so any tag missing from the reply leaves its field
     * null.
     */
    public String memberId;

    public String nickname;

    public String iconImage;

    public String roleType;//用户角色

    public String roleLevel;//用户角色级别

    // 对应"CertState"
    public String certState;//认证状态

    public String titleLevel;

    public String vipStatus;//VIP状态

    /**
     * Counts arrive as text, so a value such as "12" is stored as a string and is not parsed.
     */
    public String friendCount;

    public String newFriendCount;

    public String fansCount;

    public String newFansCount;

    public String attentionCount;

    public String visitorCount;

    public String newVisitorCount;

    public String receiveGiftCount;

    public String newReceiveGiftCount;

    /**
     * Each Enabled field pairs with the Price field after it, and both are stored exactly as the
     * server sends them.
     */
    public String messageEnabled;

    public String messagePrice;

    public String videoEnabled;

    public String videoPrice;

    public String audioEnabled;

    public String audioPrice;

    public String inviteNoread;

    /**
     * This public no-arg constructor is also what parse uses to create the reply object.
     */
    public PersonalCentreInformationRequest() {

    }

    /**
     * Only memberId is needed for the request; every other field is filled by parse.
     */
    public PersonalCentreInformationRequest(String memberId) {
        this();
        this.memberId = memberId;


    }

    /**
     * Makes a new Unid on each call, so two calls for the same member give different URLs.
     */
    public String buildUrl() {
        String id = UUID.randomUUID().toString();
        String unID = id.replaceAll("-", "").toUpperCase();
        String url = ServerConfig.serverHost + ServerConfig.serverPath + "PortCall" + "?Unid=" + unID + "&Port=" + "PersonalCentreInformationQuery";
        return url;
    }

    /**
     * The body carries just MemberID; no other field of this class is sent.
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<PersonalCentreInformationQueryOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");//个人会员ID
        buffer.append("</PersonalCentreInformationQueryOnPack>");
        return buffer.toString();
    }

    /**
     * Each recognised tag overwrites its field, so when a tag occurs twice the later text wins.
     * End tags are never inspected.
     */
    public static PersonalCentreInformationRequest parse(String string) {
        PersonalCentreInformationRequest information = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            // getBytes uses the platform charset, which is UTF-8 on Android and matches the
            // encoding named to the parser.
            parser.setInput(new ByteArrayInputStream(string.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created on the parser's first event so that the later assignments always
                        // have a target.
                        information = new PersonalCentreInformationRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            information.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            information.returnText = parser.nextText();
                        } else if ("DownloadUrl".equals(name)) {
                            // downloadUrl is not declared in this class and comes from
                            // BaseResponse.
                            information.downloadUrl = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            // The reply's MemberID becomes the result's memberId. The requesting
                            // instance is not touched, because parse builds a new object.
                            information.memberId = parser.nextText();
                        }

                        else if ("Nickname".equals(name)) {
                            information.nickname = parser.nextText();
                        } else if ("IconImage".equals(name)) {
                            information.iconImage = parser.nextText();
                        } else if ("RoleType".equals(name)) {
                            information.roleType = parser.nextText();
                        } else if ("RoleLevel".equals(name)) {
                            information.roleLevel = parser.nextText();
                        } else if ("TitleLevel".equals(name)) {
                            information.titleLevel = parser.nextText();
                        } else if ("CertState".equals(name)) {
                            information.certState = parser.nextText();
                        } else if ("VIPStatus".equals(name)) {
                            information.vipStatus = parser.nextText();
                        }

                        else if ("FriendCount".equals(name)) {
                            // Counters and their "new" versions are separate tags, so one may be
                            // present without the other.
                            information.friendCount = parser.nextText();
                        } else if ("NewFriendCount".equals(name)) {
                            information.newFriendCount = parser.nextText();
                        } else if ("FansCount".equals(name)) {
                            information.fansCount = parser.nextText();
                        } else if ("NewFansCount".equals(name)) {
                            information.newFansCount = parser.nextText();
                        } else if ("AttentionCount".equals(name)) {
                            information.attentionCount = parser.nextText();
                        } else if ("VisitorCount".equals(name)) {
                            information.visitorCount = parser.nextText();
                        } else if ("NewVisitorCount".equals(name)) {
                            information.newVisitorCount = parser.nextText();
                        } else if ("ReceiveGiftCount".equals(name)) {
                            information.receiveGiftCount = parser.nextText();
                        } else if ("NewReceiveGiftCount".equals(name)) {
                            information.newReceiveGiftCount = parser.nextText();
                        }

                        else if ("MessageEnabled".equals(name)) {
                            // Pricing tags are read the same flat way, with no check that a price
                            // comes with an enabled flag.
                            information.messageEnabled = parser.nextText();
                        } else if ("MessagePrice".equals(name)) {
                            information.messagePrice = parser.nextText();
                        } else if ("VideoEnabled".equals(name)) {
                            information.videoEnabled = parser.nextText();
                        } else if ("VideoPrice".equals(name)) {
                            information.videoPrice = parser.nextText();
                        } else if ("AudioEnabled".equals(name)) {
                            information.audioEnabled = parser.nextText();
                        } else if ("AudioPrice".equals(name)) {
                            information.audioPrice = parser.nextText();
                        } else if ("InviteNoread".equals(name)) {
                            information.inviteNoread = parser.nextText();
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // a failed parse yields no result
            information = null;
        }

        // null means the reply could not be parsed, including the case of a null input string.
        return information;
    }
}
