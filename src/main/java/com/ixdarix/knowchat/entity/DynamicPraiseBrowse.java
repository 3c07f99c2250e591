/*
 * Builds a DynamicPraiseBrowse request for one dynamic from a start time and cursor. The reply is
 * read into a new instance with the echoed InitTime, DynamicID and CursorLocation, plus a list of
 * DynamicPraisePeople. Each People element opens an entry that its MemberID, Nickname, IconImage
 * and AddTime fill, and the entry is appended when People closes. The list reaches the result when
 * Peoples closes.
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
 * 好友圈点赞浏览实体
 */
public class DynamicPraiseBrowse extends BaseResponse {

    public final String code = "15_114";

    /**
     * 获取列表的开始时间
     */
    public String initTime = "";

    /**
     * 好友圈ID
     */
    public String dynamicId = "";

    /**
     * 游标
     */
    public String cursorLocation = "";

    /**
     * 点赞列表
     */
    public List<DynamicPraisePeople> peoples = null;


    /**
     * Argument order is initTime, dynamicId, cursorLocation, the same order buildXml writes them.
     */
    public DynamicPraiseBrowse(String initTime, String dynamicId, String cursorLocation) {
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
        this.dynamicId = dynamicId;
    }

    private DynamicPraiseBrowse() {
    }

    /**
     * A new 32-character Unid, a random UUID without dashes and uppercased, is made for each URL.
     */
    public String buildPortUrl() {
        // 使用UUID用作唯一校验字符串
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.host + ServerConfig.portPath
                + "PortCall?"
                + "Unid=" + unid + "&"
                + "Port=" + "DynamicPraiseBrowse";
    }

    public String buildXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<DynamicPraiseBrowseOnPack>");
        xml.append("<InitTime>" + initTime + "</InitTime>");
        xml.append("<DynamicID>" + dynamicId + "</DynamicID>");
        xml.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        xml.append("</DynamicPraiseBrowseOnPack>");
        return xml.toString();
    }

    /**
     * 解析好友圈点赞浏览信息
     */
    public static DynamicPraiseBrowse parseDynamicPraiseBrowse(String xmlStr) {
        // result is set only after END_DOCUMENT, so any exception returns null rather than a
        // partial list.
        DynamicPraiseBrowse result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            DynamicPraiseBrowse information = null;
            List<DynamicPraisePeople> peoples = null;
            DynamicPraisePeople people = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT comes first, so information exists before any tag writes
                        // into it.
                        information = new DynamicPraiseBrowse();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            information.returnFlag = parser.nextText();

                        } else if ("ReturnText".equals(name)) {
                            information.returnText = parser.nextText();

                        } else if ("InitTime".equals(name)) {
                            // InitTime, DynamicID and CursorLocation are matched at any depth, so
                            // a later tag of the same name overwrites the earlier value.
                            information.initTime = parser.nextText();

                        } else if ("DynamicID".equals(name)) {
                            information.dynamicId = parser.nextText();

                        } else if ("CursorLocation".equals(name)) {
                            information.cursorLocation = parser.nextText();

                        } else if ("Peoples".equals(name)) {
                            peoples = new ArrayList<DynamicPraisePeople>();
                        } else if ("People".equals(name)) {
                            // MemberID, Nickname, IconImage and AddTime write into this entry as
                            // praiseId, praiseNickname, praiseAvatar and praiseTime; outside a
                            // People element people is null and the whole parse returns null.
                            people = new DynamicPraisePeople();
                        } else if ("MemberID".equals(name)) {
                            people.praiseId = parser.nextText();
                        } else if ("Nickname".equals(name)) {
                            people.praiseNickname = parser.nextText();
                        } else if ("IconImage".equals(name)) {
                            people.praiseAvatar = parser.nextText();
                        } else if ("AddTime".equals(name)) {
                            people.praiseTime = parser.nextText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("People".equals(name)) {
                            // Needs an open Peoples list; entries keep document order, and people
                            // is cleared after each.
                            peoples.add(people);
                            people = null;
                        } else if ("Peoples".equals(name)) {
                            // peoples stays null when the reply has no Peoples element, and an
                            // empty Peoples element gives an empty list.
                            information.peoples = peoples;
                        }
                        break;
                }

                eventType = parser.next();
            }

            result = information;

        } catch (Exception e) {
        }
        return result;
    }
}
