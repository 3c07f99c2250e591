/*
 * Builds the nickname-change call and reads its reply. buildUrl gives a PortCall address naming
 * the PersonNicknameModify port, and toXml gives the request body from memberId and nickname. The
 * static parse turns the reply XML into a new instance that carries only the inherited returnFlag
 * and returnText. The request and the reply share this class, so a parsed object keeps empty
 * memberId and nickname.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 昵称修改
 */
public class NicknameModifyRequest extends BaseResponse {

    public final String protocolCode = "17_100";

    public String memberId = "";

    public String nickname = "";

    /**
     * Private so outside code must supply both fields; parse uses it to create reply objects.
     */
    private NicknameModifyRequest() {

    }

    public NicknameModifyRequest(String memberId, String nickname) {
        this();

        this.memberId = memberId;

        this.nickname = nickname;
    }

    /**
     * Each call makes a new Unid: a random UUID's 36 characters lose their four hyphens and are
     * upper-cased, leaving 32 characters.
     */
    public String buildUrl() {
        String id = UUID.randomUUID().toString();
        String unID = id.replaceAll("-", "").toUpperCase();
        String url = ServerConfig.serverHost + ServerConfig.serverPath + "PortCall" + "?Unid=" + unID + "&Port=" + "PersonNicknameModify";
        return url;
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<PersonNicknameModifyOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");//会员ID
        // Only the nickname goes through escapeXml; memberId is inserted exactly as given.
        buffer.append("<Nickname>" + XmlEscapeUtils.escapeXml(nickname) + "</Nickname>");//用户昵称
        buffer.append("</PersonNicknameModifyOnPack>");
        return buffer.toString();
    }

    /**
     * Walks pull events until END_DOCUMENT; any exception, including one from a null input string,
     * makes it return null instead of a partial object.
     */
    public static NicknameModifyRequest parse(String string) {
        NicknameModifyRequest person = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(string.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        person = new NicknameModifyRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            person.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            person.returnText = parser.nextText();
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // a failed parse yields no result
            person = null;
        }

        return person;
    }
}
