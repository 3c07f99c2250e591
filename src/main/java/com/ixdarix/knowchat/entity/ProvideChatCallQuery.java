/*
 * Queries one call by its id. The public constructor sets callId, toXml wraps only that id in a
 * ProvideChatCallQueryOnPack body, and buildUrl addresses the ProvideChatCallQuery port with a
 * fresh Unid. parse builds a separate instance from the reply, filling the inherited return flag
 * and text and the call id, state, dialer, picker and chat type from tags with matching names.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/** 通话查询 */
public class ProvideChatCallQuery extends BaseResponse {

    /**
     * Reached only through parse, so a parsed reply starts with every field null and keeps null
     * for any tag the reply lacks.
     */
    private ProvideChatCallQuery() {}

    /**
     * @param callId 通话ID
     */
    public ProvideChatCallQuery(String callId) {
        this.callId = callId;
    }

    /** 通话ID */
    public String callId;

    /** 通话状态 */
    public String callState;

    /** 呼叫方 */
    public String dialer;

    /** 收聆方 */
    public String picker;

    /** 通话类型 */
    public String chatType;

    /** Url */
    public String buildUrl() {
        // The Unid is 32 upper-case hex digits from a random UUID with its hyphens stripped, so it
        // is new on every call.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?" + "Unid=" + unid + "&Port="
                + "ProvideChatCallQuery";
    }

    public String toXml() {
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        b.append("<ProvideChatCallQueryOnPack>");
        // Only callId is sent; callState, dialer, picker and chatType are never written into the
        // request.
        b.append("<CallID>" + callId + "</CallID>");
        b.append("</ProvideChatCallQueryOnPack>");
        return b.toString();
    }

    /**
     * Walks pull-parser events from the start of the document. The result object is created at
     * START_DOCUMENT, before any START_TAG, so the tag branches can write into rl. Unrecognised
     * tags are skipped, and a tag that appears twice keeps the text of its last occurrence.
     */
    public static ProvideChatCallQuery parse(String xml) {
        ProvideChatCallQuery rl = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        rl = new ProvideChatCallQuery();
                        break;
                    case XmlPullParser.START_TAG:

                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText leaves the parser on this element's end tag, so the
                            // following next() moves on past it without reading the text again.
                            rl.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            rl.returnText = parser.nextText();
                        } else if ("CallID".equals(name)) {
                            rl.callId = parser.nextText();
                        } else if ("CallState".equals(name)) {
                            rl.callState = parser.nextText();
                        } else if ("Dialer".equals(name)) {
                            rl.dialer = parser.nextText();
                        } else if ("Picker".equals(name)) {
                            rl.picker = parser.nextText();
                        } else if ("ChatType".equals(name)) {
                            rl.chatType = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }

        } catch (Exception e) {
            // Any exception, such as a null xml string, or a parser error on malformed markup,
            // drops the partial result. Callers must check for null before reading returnFlag.
            rl = null;
        }
        return rl;
    }
}
