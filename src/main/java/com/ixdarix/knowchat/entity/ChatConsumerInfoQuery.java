/*
 * Looks up a consumer's avatar and nickname. The one-argument constructor keeps the consumer id
 * for toXml, which wraps it in the request body sent to the address from buildUrl. parse then
 * reads the reply into a fresh instance holding the return flag, return text, icon image and
 * nickname.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 消费者信息查询
 */
public class ChatConsumerInfoQuery extends BaseResponse {

    /**
     * Private and only written into the request body; parse never sets it, so a parsed instance
     * keeps the empty default.
     */
    private String memberId = "";//消费者ID

    /**
     * Both default to empty strings, so a reply without IconImage or NickName leaves "" rather
     * than null.
     */
    public String iconImage = "";
    public String nickName = "";

    public ChatConsumerInfoQuery(){

    }

    public ChatConsumerInfoQuery(String consumerId){
        this.memberId = consumerId;
    }

    public String buildUrl() {
        // Each call gives a new 32-character uppercase hex Unid, so repeated requests use
        // different URLs.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        uuid = uuid.toUpperCase();

        return ServerConfig.serverHost + ServerConfig.portRoot + "PortCall?Unid=" + uuid + "&Port=AcquireChatConsumerInfoQuery";
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + "AcquireChatConsumerInfoQueryOnPack" + ">");
        sb.append("<" + "MemberID" + ">" + memberId + "</" + "MemberID" + ">");
        sb.append("</" + "AcquireChatConsumerInfoQueryOnPack" + ">");
        return sb.toString();
    }

    public static ChatConsumerInfoQuery parse(String text){
        // Only four tag names are read and all others are ignored; nextText consumes each value up
        // to its closing tag, which is why the END_TAG case does nothing. Any exception, including
        // one from a null text, returns null instead of throwing.
        ChatConsumerInfoQuery entity = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(text.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        entity = new ChatConsumerInfoQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        String nodeName = parser.getName();

                        if ("ReturnFlag".equals(nodeName)) {
                            entity.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            entity.returnText = parser.nextText();
                        }else if ("IconImage".equals(nodeName)) {
                            entity.iconImage = parser.nextText();
                        }else if ("NickName".equals(nodeName)) {
                            entity.nickName = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            entity = null;
        }

        return entity;

    }
}
