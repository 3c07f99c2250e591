/*
 * Requests a member's friend list, positioned by initTime and cursorLocation, and turns the reply
 * into a list of NearbyPerson records. A caller builds the object with the member id, sends toXml
 * to getUrl, and hands the reply text to the static parse. parse returns a new instance rather
 * than filling the calling one. memberId, initTime and cursorLocation are sent in the request and
 * read back from the reply. Parsing is a single pull-parser pass that keeps the current person and
 * list in locals and attaches the list only when its closing tag is seen.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 功能: 好友浏览协议 - 16_149
 */
public class MemberFriendBrowse extends BaseResponse {
    /**
     * 协议号
     */
    public final String protocolCode = "16_149";
    /**
     * 用戶编号
     */
    public String memberId = "";
    /**
     * 初始时间
     */
    public String initTime = "";
    /**
     * 游标位置
     */
    public String cursorLocation = "0";
    /**
     * 好友集合
     */
    public List<NearbyPerson> peoples = null;

    /**
     * parse uses this form; memberId stays empty until the reply supplies one.
     */
    public MemberFriendBrowse() {
        super();
    }

    public MemberFriendBrowse(String memberId) {
        super();
        this.memberId = memberId;
    }

    /**
     * 接口地址
     */
    public String getUrl() {
        // 记录请求Id
        String requestId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Unid is a fresh 32-character upper-case hex id, made from a random UUID on every call.
        return AppConstants.serverAddress + AppConstants.servicePath
                + "PortCall?Unid=" + requestId + "&Port=MemberFriendBrowse";
    }

    /**
     * 请求Xml
     */
    public String toXml() {
        // With the defaults, a new instance sends an empty MemberID, an empty InitTime and a
        // CursorLocation of 0.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");

        buffer.append("<MemberFriendBrowseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<InitTime>" + initTime + "</InitTime>");
        buffer.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        buffer.append("</MemberFriendBrowseOnPack>");

        return buffer.toString();
    }

    /**
     * Returns null when resultXml is null or the parser throws; an exception part-way through
     * discards the partly filled result.
     */
    public static MemberFriendBrowse parse(String resultXml) {
        MemberFriendBrowse returnObj = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            String tagName;
            // nearbyPerson holds the People element being filled and peoples holds the list opened
            // by Peoples. Both are locals, so parse keeps no state between calls.
            NearbyPerson nearbyPerson = null;
            List<NearbyPerson> peoples = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        returnObj = new MemberFriendBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();

                        if ("ReturnFlag".equals(tagName)) {
                            returnObj.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            returnObj.returnText = parser.nextText();
                        } else if ("MemberID".equals(tagName)) {
                            // MemberID is routed by whether a People element has been opened yet.
                            // Before the first one it sets the response's memberId; from then on
                            // it sets the current person's.
                            if (nearbyPerson != null) {
                                nearbyPerson.memberId = parser.nextText();
                            } else {
                                returnObj.memberId = parser.nextText();
                            }
                        } else if ("InitTime".equals(tagName)) {
                            returnObj.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(tagName)) {
                            returnObj.cursorLocation = parser.nextText();
                        } else if ("Peoples".equals(tagName)) {
                            peoples = new ArrayList<>();
                        } else if ("People".equals(tagName)) {
                            // Each People start tag begins a new person, and the person-field tags
                            // below write into it. Those tags must appear inside a People element,
                            // or the null reference throws and parse returns null.
                            nearbyPerson = new NearbyPerson();
                        } else if ("AttentionRelation".equals(tagName)) {
                            nearbyPerson.realName = parser.nextText();
                        } else if ("BlackListExists".equals(tagName)) {
                            nearbyPerson.blackListExists = parser.nextText();
                        } else if ("Nickname".equals(tagName)) {
                            nearbyPerson.nickname = parser.nextText();
                        } else if ("Gender".equals(tagName)) {
                            nearbyPerson.gender = parser.nextText();
                        } else if ("Age".equals(tagName)) {
                            nearbyPerson.age = parser.nextText();
                        } else if ("IconImage".equals(tagName)) {
                            nearbyPerson.iconImage = parser.nextText();
                        } else if ("City".equals(tagName)) {
                            nearbyPerson.coverImage2 = parser.nextText();
                        } else if ("RoleType".equals(tagName)) {
                            nearbyPerson.roleType = parser.nextText();
                        }  else if ("RoleLevel".equals(tagName)) {
                            nearbyPerson.roleLevel = parser.nextText();
                        }  else if ("VIPStatus".equals(tagName)) {
                            nearbyPerson.extraInfo = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = parser.getName();

                        if ("People".equals(tagName)) {
                            // A finished person is added at its end tag. This needs an enclosing
                            // Peoples start tag to have created the list first.
                            peoples.add(nearbyPerson);
                        } else if ("Peoples".equals(tagName)) {
                            // The list reaches the result only at the Peoples end tag. A reply
                            // without Peoples leaves peoples null, while an empty Peoples gives an
                            // empty list.
                            returnObj.peoples = peoples;
                        }
                        break;
                }
                eventType = parser.next(); // 进入下一个元素并触发相应事件
            }

        } catch (Exception e) {
            returnObj = null;
        }

        return returnObj;
    }

}
