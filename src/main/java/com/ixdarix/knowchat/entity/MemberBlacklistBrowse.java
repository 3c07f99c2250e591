/*
 * Builds the paged request for the MemberBlacklistBrowse server port and parses its reply into a
 * list of NearbyPerson entries. buildUrl() yields the PortCall address with a fresh Unid, and
 * toXml() sends memberId with the cursor pair initTime and cursorLocation. parse() creates a new
 * instance from the reply. The reply's InitTime and CursorLocation are stored in the same fields
 * that toXml() writes, so a parsed result carries the cursor values in the form the next request
 * sends.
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
 * 浏览黑名单列表
 */

public class MemberBlacklistBrowse extends BaseResponse {

    public final String code = "16_145";

    public String memberId = "";

    /**
     * Sent empty on the first request; parse overwrites it with the reply's InitTime text.
     */
    public String initTime = "";// 游标定位时间

    public String cursorLocation = "0";// 定位键 第一页为‘0’

    /**
     * Stays null unless the reply contains a closing Peoples tag; an empty Peoples element gives
     * an empty list.
     */
    public List<NearbyPerson> people = null; // 黑名单列表

    public MemberBlacklistBrowse() {
    }

    public MemberBlacklistBrowse(String memberId) {
        this.memberId = memberId;
    }

    public String buildUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.appPath + "PortCall" + "?Unid=" + unid + "&Port=" +
                "MemberBlacklistBrowse";
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberBlacklistBrowseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<InitTime>" + initTime + "</InitTime>");
        buffer.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        buffer.append("</MemberBlacklistBrowseOnPack>");
        return buffer.toString();
    }

    public static MemberBlacklistBrowse parse(String xml) {
        MemberBlacklistBrowse result = null;
        // These locals live across loop passes. nearbyPerson is the entry being filled and
        // nearbyPeople the list being built; start tags create them and end tags consume them.
        NearbyPerson nearbyPerson = null;
        List<NearbyPerson> nearbyPeople = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            MemberBlacklistBrowse memberBlacklistBrowse = null;
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        memberBlacklistBrowse = new MemberBlacklistBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            memberBlacklistBrowse.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            memberBlacklistBrowse.returnText = parser.nextText();
                        } else if ("MemberID".equals(tag)) {
                            // nearbyPerson is never reset to null after a People element. Only a
                            // MemberID that comes before the first People sets the top-level
                            // memberId; every later one goes to the current or last person.
                            if (nearbyPerson != null) {
                                nearbyPerson.memberId = parser.nextText();
                            } else {
                                memberBlacklistBrowse.memberId = parser.nextText();
                            }
                        } else if ("InitTime".equals(tag)) {
                            memberBlacklistBrowse.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(tag)) {
                            memberBlacklistBrowse.cursorLocation = parser.nextText();
                        } else if ("Peoples".equals(tag)) {
                            nearbyPeople = new ArrayList<>();
                        } else if ("People".equals(tag)) {
                            nearbyPerson = new NearbyPerson();
                        } else if ("Nickname".equals(tag)) {
                            // These person tags need an open People element. Before one,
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
                    // A People end tag appends the filled person and a Peoples end tag publishes
                    // the list. For example, two People elements inside Peoples give a list of
                    // size 2 in reply order.
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        if ("People".equals(tag)) {
                            // Each People element adds its own object once, because the next
                            // People start tag creates a new NearbyPerson instead of reusing this
                            // one.
                            nearbyPeople.add(nearbyPerson);
                        } else if ("Peoples".equals(tag)) {
                            memberBlacklistBrowse.people = nearbyPeople;
                        }
                        break;
                }
                eventType = parser.next();
            }
            result = memberBlacklistBrowse;
        } catch (Exception e) {

        }
        // null when any exception occurred, so a partly built list is never returned.
        return result;
    }

}
