/*
 * Runs the pre-call check for a dialer and picker. The public constructor takes the chat type,
 * video and audio prices and free pick time, and toXml sends all six inside
 * ProvideChatCallVerifyOnPack. buildUrl addresses the ProvideChatCallVerify port with a fresh
 * Unid. parse reads the reply's return flag, return text and callApiType into a fresh instance, so
 * request fields and reply fields live in separate objects.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class ProvideChatCallVerify extends BaseResponse {

    /**
     * Used only by parse; every request field of a parsed instance stays null.
     */
    private ProvideChatCallVerify() {}

    /**
     * The six values are stored unchanged and in the order given, including the prices and free
     * pick time as strings. callApiType stays null until a reply is parsed.
     */
    public ProvideChatCallVerify(String dialer,String picker,String chatType,String videoPrice,String audioPrice,String freePickTime) {
        this.dialer = dialer;
        this.picker = picker;
        this.chatType = chatType;
        this.videoPrice = videoPrice;
        this.audioPrice = audioPrice;
        this.freePickTime = freePickTime;
    }

    /**
     * 无免费
     */
    public final static String NO_FREE = "#FAILURE#$NoFree$";

    /**
     * 无免费接听时长
     */
    public final static String NO_FREE_PICK_TIME = "#FAILURE#$NoFreePickTime$";

    /**
     * 无免费呼叫时长
     */
    public final static String NO_FREE_DIAL_TIME = "#FAILURE#$NoFreeDialTime$";

    /**
     * 呼叫方
     */
    public String dialer;

    /**
     * 收聆方
     */
    public String picker;

    /**
     * 会话类型
     */
    public String chatType;

    /**
     * 视频通话计费价格
     */
    public String videoPrice;

    /**
     * 语音通话计费价格
     */
    public String audioPrice;

    /**
     * 免费接听时长
     */
    public String freePickTime;

    /**
     * 呼叫接口的类型
     */
    public String callApiType;

    /** Url */
    public String buildUrl() {
        // The Unid is a random UUID with its hyphens removed and upper-cased, so every URL carries
        // a distinct 32-character id.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?" + "Unid=" + unid + "&Port="
                + "ProvideChatCallVerify";
    }

    /**
     * Elements follow the constructor's order. A null argument is written as the text null,
     * because values are joined by plain string concatenation.
     */
    public String toXml() {
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        b.append("<ProvideChatCallVerifyOnPack>");
        b.append("<Dialer>" + dialer + "</Dialer>");
        b.append("<Picker>" + picker + "</Picker>");
        b.append("<ChatType>" + chatType + "</ChatType>");
        b.append("<VideoPrice>" + videoPrice + "</VideoPrice>");
        b.append("<AudioPrice>" + audioPrice + "</AudioPrice>");
        b.append("<FreePickTime>" + freePickTime + "</FreePickTime>");
        b.append("</ProvideChatCallVerifyOnPack>");
        return b.toString();
    }

    /**
     * The parser starts on START_DOCUMENT, which creates the result; later START_TAG events fill
     * fields by exact, case-sensitive tag name.
     */
    public static ProvideChatCallVerify parse(String xml) {
        ProvideChatCallVerify rl = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        rl = new ProvideChatCallVerify();
                        break;
                    case XmlPullParser.START_TAG:

                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            rl.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            rl.returnText = parser.nextText();
                        } else if ("CallApiType".equals(name)) {
                            // callApiType is the only reply-specific value read; any other element
                            // in the reply is ignored.
                            rl.callApiType = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }

        } catch (Exception e) {
            // Parse failures of any kind collapse to a null return.
            rl = null;
        }
        return rl;
    }
}
