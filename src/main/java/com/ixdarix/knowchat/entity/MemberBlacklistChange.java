/*
 * Builds the requests that add a member to a blacklist or remove one, and parses the server reply.
 * Both directions share the beMemberId and memberId fields. buildIncreaseUrl() and toIncreaseXml()
 * target the MemberBlacklistIncrease port with Dispose AddBlacklist, while buildDecreaseUrl() and
 * toDecreaseXml() target MemberBlacklistDecrease with RemoveBlacklist. One parse() serves both
 * replies and returns a new instance with the inherited flag and text, the two ids and the
 * blackListExists text.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 修改黑名单
 */

public class MemberBlacklistChange extends BaseResponse {

    public final String code = "16_146";

    public final String removeCode = "16_147";

    /**
     * Sent as BeMemberID in both request bodies. The two-argument constructor takes it first, so
     * swapping the arguments swaps the ids in the request.
     */
    public String beMemberId;

    public String memberId;

    /**
     * Raw text of the reply's BlackListExists element, kept as a string; null when the reply lacks
     * that element.
     */
    public String blackListExists; // 修改结果

    public String extra;

    /**
     * Leaves both ids null and is used by parse. Calling a request builder on it would write the
     * text null into the id elements, because Java string concatenation renders null that way.
     */
    public MemberBlacklistChange() {
    }

    public MemberBlacklistChange(String beMemberId, String memberId) {
        this.beMemberId = beMemberId;
        this.memberId = memberId;
    }

    public String buildIncreaseUrl() {
        // A fresh 32-character uppercase Unid on each call, so the increase and decrease URLs
        // differ only in their Port name and that id.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.appPath + "PortCall" + "?Unid=" + unid + "&Port=" +
                "MemberBlacklistIncrease";
    }

    public String toIncreaseXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberBlacklistIncreaseOnPack>");
        buffer.append("<BeMemberID>" + beMemberId + "</BeMemberID>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        // Fixed Dispose value for the add request. The decrease body differs only in its root
        // element and the value RemoveBlacklist.
        buffer.append("<Dispose>AddBlacklist</Dispose>");
        buffer.append("</MemberBlacklistIncreaseOnPack>");
        return buffer.toString();
    }

    public String buildDecreaseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.appPath + "PortCall" + "?Unid=" + unid + "&Port=" +
                "MemberBlacklistDecrease";
    }

    public String toDecreaseXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberBlacklistDecreaseOnPack>");
        buffer.append("<BeMemberID>" + beMemberId + "</BeMemberID>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<Dispose>RemoveBlacklist</Dispose>");
        buffer.append("</MemberBlacklistDecreaseOnPack>");
        return buffer.toString();
    }

    /**
     * One pull loop handles both the increase and decrease replies. Unknown tags are skipped, and
     * an object is returned only if the whole document parses.
     */
    public static MemberBlacklistChange parse(String xml) {
        MemberBlacklistChange result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            MemberBlacklistChange memberBlacklistChange = null;
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        memberBlacklistChange = new MemberBlacklistChange();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            memberBlacklistChange.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            memberBlacklistChange.returnText = parser.nextText();
                        } else if ("BeMemberID".equals(tag)) {
                            memberBlacklistChange.beMemberId = parser.nextText();
                        } else if ("MemberID".equals(tag)) {
                            memberBlacklistChange.memberId = parser.nextText();
                        } else if ("BlackListExists".equals(tag)) {
                            memberBlacklistChange.blackListExists = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Any exception jumps past this assignment, so parse returns null rather than a
            // half-filled object.
            result = memberBlacklistChange;
        } catch (Exception e) {

        }
        return result;
    }

}
