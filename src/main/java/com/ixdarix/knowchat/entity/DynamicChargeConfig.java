/*
 * Builds the address and XML body of a DynamicPaidChargeIntervalConfigQuery call for one member
 * and reads the reply into a new DynamicChargeConfig. The builders read only memberId. The static
 * parser fills a fresh instance with the BaseResponse flag and text, the price and reminder
 * strings, and ChargeInterval and ChargeGrade lists that are built as their elements stream past
 * and attached only at their closing tags.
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
 * 好友圈收费梯度配置实体
 */
public class DynamicChargeConfig extends BaseResponse {

    public final String code = "15_127";

    public String memberId;

    /**
     * 收费梯度
     */
    public List<ChargeInterval> chargeIntervals = null;

    /**
     * 收费等级列表
     */
    public List<ChargeGrade> chargeGrades = null;

    /**
     * 默认价格
     */
    public String defaultPrice = "";

    /**
     * 角色允许的最大价格
     */
    public String roleMaxPrice = "";

    /**
     * 提醒文字
     */
    public String remindText = "";

    public String remindJumpType = "";

    public DynamicChargeConfig(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Used by parseChargeConfig; memberId stays null here, and string concatenation in buildXml
     * would write it as the text null.
     */
    public DynamicChargeConfig() {
    }

    /**
     * The Unid is a fresh random UUID with its 4 dashes removed and its letters uppercased, so
     * each call yields a new 32-character value and a different URL.
     */
    public String buildPortUrl() {
        // 使用UUID用作唯一校验字符串
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.host + ServerConfig.portPath
                + "PortCall?"
                + "Unid=" + unid + "&"
                + "Port=" + "DynamicPaidChargeIntervalConfigQuery";
    }

    public String buildXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<DynamicPaidChargeIntervalConfigQueryOnPack>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<ChargeIntervalType>" + "Dynamic" + "</ChargeIntervalType>");
        xml.append("</DynamicPaidChargeIntervalConfigQueryOnPack>");
        return xml.toString();
    }

    /**
     * 解析好友圈收费配置信息
     */
    public static DynamicChargeConfig parseChargeConfig(String xmlStr) {
        // result is set only after the loop reaches END_DOCUMENT, so any exception (malformed XML,
        // a null xmlStr or a child tag outside its container) makes the method return null rather
        // than a half-filled object.
        DynamicChargeConfig result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // getBytes uses the platform default charset, which on Android is UTF-8, matching the
            // encoding given to setInput.
            parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            DynamicChargeConfig data = null;
            List<ChargeInterval> chargeIntervals = null;
            ChargeInterval chargeInterval = null;
            List<ChargeGrade> chargeGrades = null;
            ChargeGrade chargeGrade = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        data = new DynamicChargeConfig();
                        break;

                    case XmlPullParser.START_TAG:
                        // nextText reads an element's text and leaves the parser on that element's
                        // END_TAG, which parser.next() then steps past without the END_TAG case
                        // seeing it; this works because the END_TAG case only matches container
                        // elements, which are never read with nextText.
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            data.returnFlag = parser.nextText();

                        } else if ("ReturnText".equals(name)) {
                            data.returnText = parser.nextText();

                        } else if ("ChargeIntervals".equals(name)) {
                            chargeIntervals = new ArrayList<ChargeInterval>();

                        } else if ("ChargeInterval".equals(name)) {
                            // ChargeKnowCoin writes into whichever ChargeInterval is open, so it
                            // must sit inside one; outside, chargeInterval is null and the whole
                            // parse returns null.
                            chargeInterval = new ChargeInterval();

                        } else if ("ChargeKnowCoin".equals(name)) {
                            chargeInterval.chargeKnowCoin = parser.nextText();

                        } else if ("ChargeGrades".equals(name)) {
                            chargeGrades = new ArrayList<ChargeGrade>();

                        } else if ("ChargeGrade".equals(name)) {
                            chargeGrade = new ChargeGrade();

                        } else if ("RoleLevel".equals(name)) {
                            // RoleLevel goes to first and MaxPrice to second of the open
                            // ChargeGrade, under the same nesting rule as ChargeKnowCoin.
                            chargeGrade.first = parser.nextText();

                        } else if ("MaxPrice".equals(name)) {
                            chargeGrade.second = parser.nextText();

                        } else if ("DefaultPrice".equals(name)) {
                            data.defaultPrice = parser.nextText();

                        } else if ("RoleMaxPrice".equals(name)) {
                            data.roleMaxPrice = parser.nextText();

                        } else if ("RemindText".equals(name)) {
                            data.remindText = parser.nextText();

                        } else if ("RemindJumpType".equals(name)) {
                            data.remindJumpType = parser.nextText();

                        }
                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("ChargeInterval".equals(name)) {
                            // Entries are appended at their closing tag in document order: two
                            // ChargeInterval elements with ChargeKnowCoin 10 and 20 give a list of
                            // two with 10 first.
                            chargeIntervals.add(chargeInterval);
                            chargeInterval = null;

                        } else if ("ChargeIntervals".equals(name)) {
                            // The list reaches the result only here, so a reply without a
                            // ChargeIntervals element leaves chargeIntervals null; chargeGrades
                            // follows the same rule below.
                            data.chargeIntervals = chargeIntervals;

                        } else if ("ChargeGrade".equals(name)) {
                            chargeGrades.add(chargeGrade);
                            chargeGrade = null;

                        } else if ("ChargeGrades".equals(name)) {
                            data.chargeGrades = chargeGrades;

                        }
                        break;
                }

                eventType = parser.next();
            }

            result = data;

        } catch (Exception e) {
        }
        return result;
    }
}
