/*
 * Builds the paged request for the MemberFansBrowse server port and parses its reply into
 * NearbyPerson entries for a member's fans. buildUrl() yields the PortCall address with a fresh
 * Unid, and toXml() sends memberId with the cursor pair initTime and cursorLocation. parse()
 * creates a new instance from the reply. During parsing, the current person and list are kept in
 * locals across loop passes: start tags create and fill them, and end tags append and publish
 * them. The reply's cursor values land in the same fields that toXml() writes.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 浏览会员粉丝列表
 */

public class MemberFansBrowse extends BaseResponse {

    public final String code = "16_148";

    public String memberId = "";

    /**
     * Sent empty on the first request; parse overwrites it with the reply's InitTime text.
     */
    public String initTime = "";// 游标定位时间

    /**
     * Send 0 for the first page. parse replaces it with the reply's CursorLocation, in the same
     * field that the next toXml call sends.
     */
    public String cursorLocation = "0";// 定位键 第一页为‘0’

    /**
     * null unless the reply closes a Peoples element; an empty Peoples element yields an empty
     * list.
     */
    public List<NearbyPerson> people = null; // 粉丝列表

    public MemberFansBrowse() {
    }

    public MemberFansBrowse(String memberId) {
        this.memberId = memberId;
    }

    public String buildUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.appPath + "PortCall" + "?Unid=" + unid + "&Port=" +
                "MemberFansBrowse";
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberFansBrowseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<InitTime>" + initTime + "</InitTime>");
        buffer.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        buffer.append("</MemberFansBrowseOnPack>");
        return buffer.toString();
    }

    public static MemberFansBrowse parse(String xml) {
        MemberFansBrowse result = null;
        // These locals live across loop passes: they are set on Peoples and People start tags and
        // consumed on the matching end tags.
        NearbyPerson nearbyPerson = null;
        List<NearbyPerson> nearbyPeople = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            MemberFansBrowse memberFansBrowse = null;
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        memberFansBrowse = new MemberFansBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            memberFansBrowse.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            memberFansBrowse.returnText = parser.nextText();
                        } else if ("MemberID".equals(tag)) {
                            // nearbyPerson is never reset after a People element. The top-level
                            // memberId is set only by a MemberID before the first People; every
                            // later one goes to the current or last person.
                            if (nearbyPerson != null) {
                                nearbyPerson.memberId = parser.nextText();
                            } else {
                                memberFansBrowse.memberId = parser.nextText();
                            }
                        } else if ("InitTime".equals(tag)) {
                            memberFansBrowse.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(tag)) {
                            memberFansBrowse.cursorLocation = parser.nextText();
                        } else if ("Peoples".equals(tag)) {
                            nearbyPeople = new ArrayList<>();
                        } else if ("People".equals(tag)) {
                            nearbyPerson = new NearbyPerson();
                        } else if ("AttentionRelation".equals(tag)) {
                            nearbyPerson.realName = parser.nextText();
                        } else if ("BlackListExists".equals(tag)) {
                            // The per-fan blacklist text is copied verbatim, and only when the
                            // element is present.
                            nearbyPerson.blackListExists = parser.nextText();
                        } else if ("Nickname".equals(tag)) {
                            // Like every person tag, this needs an open People element. With none,
                            // nearbyPerson is null, the write throws, and parse returns null.
                            nearbyPerson.nickname = parser.nextText();
                        } else if ("Gender".equals(tag)) {
                            nearbyPerson.gender = parser.nextText();
                        } else if ("Age".equals(tag)) {
                            nearbyPerson.age = parser.nextText();
                        } else if ("IconImage".equals(tag)) {
                            nearbyPerson.iconImage = parser.nextText();
                        } else if ("City".equals(tag)) {
                            nearbyPerson.coverImage2 = parser.nextText();
                        } else if ("RoleType".equals(tag)) {
                            nearbyPerson.roleType = parser.nextText();
                        } else if ("RoleLevel".equals(tag)) {
                            nearbyPerson.roleLevel = parser.nextText();
                        } else if ("VIPStatus".equals(tag)) {
                            nearbyPerson.extraInfo = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        // A Peoples element with three People children yields a three-item list in
                        // reply order. A People element outside Peoples throws here, because
                        // nearbyPeople is still null, and parse then returns null.
                        if ("People".equals(tag)) {
                            nearbyPeople.add(nearbyPerson);
                        } else if ("Peoples".equals(tag)) {
                            memberFansBrowse.people = nearbyPeople;
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Any exception skips this assignment, so a partly built list is never returned.
            result = memberFansBrowse;
        } catch (Exception e) {

        }
        return result;
    }
}
