/*
 * Request and response model for the server's background-music list. toXml builds the POST body
 * from the member ID and cursor fields, and buildUrl names the VideoBgmBrowse port. parse turns
 * the reply XML into a new instance whose videoBgms holds one VideoMusic per VideoBgm element.
 * InitTime, CursorLocation and MemberID are both sent and read back, so a parsed reply carries the
 * cursor values the server returned.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * description：背景音乐列表 - 请求
 */
public class VideoBgmBrowse extends BaseResponse {

    public String typeCode = "25_114";

    /**
     * 会员编号
     */
    public String memberId = "";

    /**
     * 初始游标时间（首次为空字符串""）
     */
    public String initTime = "";

    /**
     * 游标位置（首次为0）
     */
    public String cursorLocation = "0";

    /**
     * 背景音乐列表
     */
    public ArrayList<VideoMusic> videoBgms = null;

    public VideoBgmBrowse() {
    }

    public VideoBgmBrowse(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Each call makes a fresh Unid from a random UUID with its dashes removed and upper-cased, so
     * every built URL carries a different 32-character hex Unid.
     */
    public String buildUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.apiPath + "PortCall?Unid=" + unId + "&Port=VideoBgmBrowse";
    }

    /**
     * Field values are concatenated into the tags as they are. With the defaults the body carries
     * an empty MemberID and InitTime and a CursorLocation of 0.
     */
    public String toXml() {
        StringBuffer bodyXml = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoBgmBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</VideoBgmBrowseOnPack>");
        return bodyXml.toString();
    }

    /**
     * Walks the pull-parser events once, keeping the current VideoMusic and list in locals. Any
     * exception, including a malformed document, is swallowed and null is returned. A reply
     * without a VideoBgms element yields an entity whose videoBgms stays null.
     */
    public static VideoBgmBrowse parse(String xml) {
        VideoBgmBrowse response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            VideoBgmBrowse entity = null;
            VideoMusic videoBgm = null;
            ArrayList<VideoMusic> videoBgms = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String localName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The entity is created at START_DOCUMENT, the first event, so the field
                        // assignments under START_TAG have a target.
                        entity = new VideoBgmBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(localName)) {
                            entity.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(localName)) {
                            entity.returnText = parser.nextText();
                        } else if ("InitTime".equals(localName)) {
                            entity.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(localName)) {
                            entity.cursorLocation = parser.nextText();
                        } else if ("MemberID".equals(localName)) {
                            entity.memberId = parser.nextText();
                        } else if ("VideoBgms".equals(localName)) {
                            videoBgms = new ArrayList<>();
                        } else if ("VideoBgm".equals(localName)) {
                            // BgmID, BgmName and BgmURL write into this object, so they must sit
                            // inside a VideoBgm. Outside one, videoBgm is null, the assignment
                            // throws and parse returns null.
                            videoBgm = new VideoMusic();
                        } else if ("BgmID".equals(localName)) {
                            videoBgm.cacheKey = parser.nextText();
                        } else if ("BgmName".equals(localName)) {
                            videoBgm.title = parser.nextText();
                        } else if ("BgmURL".equals(localName)) {
                            videoBgm.url = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("VideoBgm".equals(localName)) {
                            // An item joins the list only when its closing tag is seen; e.g. two
                            // VideoBgm blocks inside VideoBgms give a list of size 2 in document
                            // order.
                            videoBgms.add(videoBgm);
                            videoBgm = null;
                        } else if ("VideoBgms".equals(localName)) {
                            // The list is published to the entity only at the closing VideoBgms
                            // tag.
                            entity.videoBgms = videoBgms;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            response = entity;
        } catch (Exception e) {
        }
        return response;
    }
}
