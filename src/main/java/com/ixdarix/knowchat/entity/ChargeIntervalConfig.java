/*
 * Models the paid audio and video price-range lookup. An instance built with a member ID produces
 * either the audio or the video request, and the static parse turns the server's XML reply into a
 * new instance. That instance holds the price intervals, per-level price caps, default price, the
 * caller's own cap and a reminder text with its jump type. Each media type has a pair of request
 * methods: one builds a PortCall URL whose Port name differs by type, the other the matching XML
 * body. Parsing walks the reply once, creating lists on container start tags and attaching them to
 * the result when those containers close.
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
 * <p/>
 * 类说明：
 * 音频/视频获取收费区间(音频/视频通用)
 */

public class ChargeIntervalConfig extends BaseResponse {

    public final String audioCode = "16_150";
    public final String videoCode = "16_151";
    public String memberId;    // 用户ID
    /**
     * Filled only by parse, in document order; stays null when the reply has no ChargeIntervals
     * element.
     */
    public List<ChargeInterval> chargeIntervals;   // 收费区间

    // 音频/视频收费等级
    public static final String RAISE_GOD_LEVEL = "RaiseGodLevel";   // 升级神
    public static final String BECOME_GODDESS = "BecomeGoddess";    // 成为女神
    public static final String RAISE_GODDESS_LEVEL = "RaiseGoddessLevel";   // 升级女神
    public static final String BECOME_VIP = "BecomeVIP";    // 成为VIP
    public static final String BECOME_GOD = "BecomeGod";    // 成为神

    /**
     * Each ChargeGrade holds the RoleLevel text in first and the MaxPrice text in second; the list
     * stays null when the reply has no ChargeGrades element.
     */
    public List<ChargeGrade> chargeGrades;    // 音频/视频等级
    public String defaultPrice;    // 默认音频/视频价格
    public String roleMaxPrice;    // 当前用户可设置音频/视频价格上限
    public String remindText;     // 音频/视频价格提示文本
    public String remindJumpType;    // 音频/视频价格提示文本跳转类型

    /**
     * Used only by parse, so a parsed result keeps memberId null.
     */
    private ChargeIntervalConfig() {

    }

    /**
     * Request-side constructor; memberId is the only value the two query bodies need.
     */
    public ChargeIntervalConfig(String memberId) {
        this.memberId = memberId;
    }

    public String buildAudioQueryUrl() {
        // A fresh UUID with its four hyphens removed and upper-cased gives 32 hex characters, e.g.
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123E4567E89B12D3A456426614174000, so each
        // call gets its own Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.serverHost + ServerConfig.serverPath
                + "PortCall?Unid=" + unid + "&Port=AudioPaidChargeIntervalConfigQuery";
    }

    public String audioQueryXml() {
        // Differs from videoQueryXml only in the root element name and the ChargeIntervalType
        // value; memberId is concatenated into the element text as it is.
        StringBuffer sbXml = new StringBuffer();
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sbXml.append("<AudioPaidChargeIntervalConfigQueryOnPack>");
        sbXml.append("<MemberID>" + memberId + "</MemberID>");
        sbXml.append("<ChargeIntervalType>Audio</ChargeIntervalType>");
        sbXml.append("</AudioPaidChargeIntervalConfigQueryOnPack>");
        return sbXml.toString();
    }

    public String buildVideoQueryUrl() {
        // Same Unid scheme as buildAudioQueryUrl; only the Port name differs.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.serverHost + ServerConfig.serverPath
                + "PortCall?Unid=" + unid + "&Port=VideoPaidChargeIntervalConfigQuery";
    }

    public String videoQueryXml() {
        StringBuffer sbXml = new StringBuffer();
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sbXml.append("<VideoPaidChargeIntervalConfigQueryOnPack>");
        sbXml.append("<MemberID>" + memberId + "</MemberID>");
        sbXml.append("<ChargeIntervalType>Video</ChargeIntervalType>");
        sbXml.append("</VideoPaidChargeIntervalConfigQueryOnPack>");
        return sbXml.toString();
    }

    /**
     * Returns null if xmlString is null or anything in the loop throws, malformed XML included;
     * otherwise returns the object created at START_DOCUMENT, with fields left null for every
     * element the reply lacks.
     */
    public static ChargeIntervalConfig parse(String xmlString) {
        ChargeIntervalConfig result = null;
        ChargeIntervalConfig resultEntity = null;

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // String.getBytes uses the platform default charset, which on Android is UTF-8,
            // matching the encoding handed to setInput.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");

            // Right after setInput the event is START_DOCUMENT, so resultEntity exists before any
            // START_TAG branch dereferences it.
            int eventType = xmlPullParser.getEventType();
            String name = "";
            List<ChargeInterval> intervalList = null;
            List<ChargeGrade> gradeList = null;
            ChargeInterval entity = null;
            ChargeGrade pair = null;
            // Each nextText call leaves the parser on that leaf's END_TAG, and the next() at the
            // bottom of the loop steps past it. The END_TAG case therefore only sees container and
            // item tags such as ChargeInterval and ChargeGrades.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        resultEntity = new ChargeIntervalConfig();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            resultEntity.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            resultEntity.returnText = xmlPullParser.nextText();
                        } else if ("ChargeIntervals".equals(name)) {
                            intervalList = new ArrayList<>();
                        } else if ("ChargeInterval".equals(name)) {
                            // ChargeKnowCoin must appear inside a ChargeInterval, and RoleLevel
                            // and MaxPrice inside a ChargeGrade. Otherwise entity or pair is still
                            // null, the exception is caught and the whole parse returns null.
                            entity = new ChargeInterval();
                        } else if ("ChargeKnowCoin".equals(name)) {
                            entity.chargeKnowCoin = xmlPullParser.nextText();
                        } else if ("ChargeGrades".equals(name)) {
                            gradeList = new ArrayList<>();
                        } else if ("ChargeGrade".equals(name)) {
                            pair = new ChargeGrade();
                        } else if ("RoleLevel".equals(name)) {
                            pair.first = xmlPullParser.nextText();
                        } else if ("MaxPrice".equals(name)) {
                            pair.second = xmlPullParser.nextText();
                        } else if ("DefaultPrice".equals(name)) {
                            resultEntity.defaultPrice = xmlPullParser.nextText();
                        } else if ("RoleMaxPrice".equals(name)) {
                            resultEntity.roleMaxPrice = xmlPullParser.nextText();
                        } else if ("RemindText".equals(name)) {
                            resultEntity.remindText = xmlPullParser.nextText();
                        } else if ("RemindJumpType".equals(name)) {
                            resultEntity.remindJumpType = xmlPullParser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        if ("ChargeInterval".equals(name)) {
                            // Items are appended on their closing tag. For example, two
                            // ChargeInterval blocks holding 10 and 20 give intervalList [10, 20]
                            // in that order, and a ChargeInterval without ChargeKnowCoin adds an
                            // item whose chargeKnowCoin is null.
                            intervalList.add(entity);
                        } else if ("ChargeIntervals".equals(name)) {
                            // The list is attached only when its container closes; a second
                            // ChargeIntervals block would start a new list and replace the first
                            // one on the result.
                            resultEntity.chargeIntervals = intervalList;
                        } else if ("ChargeGrade".equals(name)) {
                            gradeList.add(pair);
                        } else if ("ChargeGrades".equals(name)) {
                            resultEntity.chargeGrades = gradeList;
                        }

                        break;
                }
                eventType = xmlPullParser.next();
            }
            result = resultEntity;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
