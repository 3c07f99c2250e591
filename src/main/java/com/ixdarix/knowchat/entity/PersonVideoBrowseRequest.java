/*
 * Fetches one page of a member's videos and decodes that page. toXml sends the viewed member, the
 * viewer, a cursor position and an initial time, and parse reads back the cursor, the time, a
 * list-end marker and the videos. cursorLocation and initTime appear in the request and are
 * overwritten from the reply. Parsing builds a MemberVideo for each MemberVideo element, adds it
 * to the list on the closing tag, and publishes the list when MemberVideos closes.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * PersonVideoBrowse
 */
public class PersonVideoBrowseRequest extends BaseResponse {

    public String protocolCode = "25_112";

    public String myMemberId = "";

    public String memberId = "";

    /**
     * Sent as decimal text; parse replaces it with the reply's CursorLocation converted by
     * NumberUtils.toInt.
     */
    public int cursorLocation;

    public String initTime = "";

    /**
     * Holds the raw IsListEnd text, and stays empty when the reply has no such tag.
     */
    public String listEnd = "";

    public ArrayList<MemberVideo> videos = null;

    public PersonVideoBrowseRequest() {

    }

    public PersonVideoBrowseRequest(String myMemberId, String memberId, int cursorLocation, String initTime) {
        this();

        this.myMemberId = myMemberId;

        this.memberId = memberId;

        this.cursorLocation = cursorLocation;

        this.initTime = initTime;
    }

    public String buildUrl() {
        String id = UUID.randomUUID().toString();
        String unID = id.replaceAll("-", "").toUpperCase();
        String url = ServerConfig.serverHost + ServerConfig.serverPath + "PortCall" + "?Unid=" + unID + "&Port=" + "PersonVideoBrowse";
        return url;
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<PersonVideoBrowseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");//会员ID
        buffer.append("<MyMemberID>" + myMemberId + "</MyMemberID>");//我的会员ID
        // An int is appended as its decimal digits, so 20 becomes
        // <CursorLocation>20</CursorLocation>.
        buffer.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");//游标位置
        buffer.append("<InitTime>" + initTime + "</InitTime>");//初始时间
        buffer.append("</PersonVideoBrowseOnPack>");
        return buffer.toString();
    }

    public static PersonVideoBrowseRequest parse(String string) {
        PersonVideoBrowseRequest assessor = null;
        ArrayList<MemberVideo> videos = null;
        MemberVideo video = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(string.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Read before the switch on every event. It is null for events that are not tags,
                // and the equals checks tolerate that because the literal is the receiver.
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        assessor = new PersonVideoBrowseRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(name)) {
                            assessor.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            assessor.returnText = parser.nextText();
                        } else if ("CursorLocation".equals(name)) {
                            assessor.cursorLocation = NumberUtils.toInt(parser.nextText());
                        } else if ("InitTime".equals(name)) {
                            assessor.initTime = parser.nextText();
                        } else if ("MemberVideos".equals(name)) {
                            videos = new ArrayList<>();
                        } else if ("MemberVideo".equals(name)) {
                            // A MemberVideo outside a MemberVideos container makes videos.add fail
                            // at its end tag, and the catch then returns null.
                            video = new MemberVideo();
                        } else if ("CoverURL".equals(name)) {
                            video.videoId = parser.nextText();
                        } else if ("VideoID".equals(name)) {
                            video.videoUrl = parser.nextText();
                        } else if ("VideoMemberID".equals(name)) {
                            video.thumbnailUrl = parser.nextText();
                        } else if ("BePraisedNumber".equals(name)) {
                            video.duration = NumberUtils.toLong(parser.nextText());
                        } else if ("AuditFlag".equals(name)) {
                            // selected is true only when the AuditFlag text is exactly "0"; "1",
                            // empty text or any other text gives false.
                            video.selected = "0".equals(parser.nextText());
                        } else if ("VideoType".equals(name)) {
                            video.sortOrder = NumberUtils.toInt(parser.nextText());
                        } else if ("IsListEnd".equals(name)) {
                            assessor.listEnd = parser.nextText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Adding on the end tag keeps half-filled videos out of the list.
                        // Resetting to null makes a stray child tag outside a MemberVideo throw.
                        if ("MemberVideo".equals(name)) {
                            videos.add(video);
                            video = null;
                        } else if ("MemberVideos".equals(name)) {
                            // videos stays null on the result if the reply has no MemberVideos
                            // element, and is an empty list if that element has no children.
                            assessor.videos = videos;
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // a failed parse yields no result
            assessor = null;
        }

        return assessor;
    }
}
