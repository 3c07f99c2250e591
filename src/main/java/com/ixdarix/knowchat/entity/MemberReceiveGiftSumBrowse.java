/*
 * Requests a member's received-gift summary and parses the reply into Gift entries with id, name,
 * image URL and sum. The caller builds it with a member id, sends toXml to getUrl, and passes the
 * reply to the static parse. parse returns a new instance made through the private constructor, or
 * null on any exception, including one from a null input. Each Gift element becomes one entry,
 * added to the list opened by Gifts when the Gift end tag is seen.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 功能:获取收到礼物的总数-//15_128
 */
public class MemberReceiveGiftSumBrowse extends BaseResponse {

    /**
     * 协议号
     */
    public final String protocolCode = "15_128";
    /**
     * 查询的人的用户ID
     */
    public String memberId;
    /**
     * 礼物集合
     */
    public List<Gift> gifts;

    private MemberReceiveGiftSumBrowse() {
        super();
    }

    public MemberReceiveGiftSumBrowse(String memberId) {
        super();
        this.memberId = memberId;
    }

    /**
     * 接口地址
     */
    public String getUrl() {
        // 记录请求Id
        String requestId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Unid is a fresh 32-character upper-case hex id, made from a random UUID on each call.
        return AppConstants.serverAddress + AppConstants.servicePath + "PortCall?Unid=" + requestId + "&Port=MemberReceiveGiftSumBrowse";
    }

    /**
     * 请求Xml
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberReceiveGiftSumBrowseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("</MemberReceiveGiftSumBrowseOnPack>");
        return buffer.toString();
    }

    public static MemberReceiveGiftSumBrowse parse(String resultXml) {
        MemberReceiveGiftSumBrowse returnObj = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            String tagName;

            List<Gift> giftsList = null;
            // gift is reset to null after each Gift end tag. A GiftID, GiftName, GiftImageUrl or
            // GiftSum tag outside a Gift element therefore throws, and parse returns null.
            Gift gift = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        returnObj = new MemberReceiveGiftSumBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            returnObj.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            returnObj.returnText = parser.nextText();
                        } else if ("MemberID".equals(tagName)) {
                            returnObj.memberId = parser.nextText();
                        } else if ("Gifts".equals(tagName)) {
                            giftsList = new ArrayList<>();
                        } else if ("Gift".equals(tagName)) {
                            gift = new Gift();
                        } else if ("GiftID".equals(tagName)) {
                            gift.giftId = parser.nextText();
                        } else if ("GiftName".equals(tagName)) {
                            gift.giftName = parser.nextText();
                        } else if ("GiftImageUrl".equals(tagName)) {
                            gift.giftImageUrl = parser.nextText();
                        } else if ("GiftSum".equals(tagName)) {
                            gift.giftSum = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = parser.getName();
                        if ("Gift".equals(tagName)) {
                            // Adding needs a Gifts start tag to have created giftsList earlier.
                            giftsList.add(gift);
                            gift = null;
                        } else if ("Gifts".equals(tagName)) {
                            // gifts stays null when the reply has no Gifts element, and is an
                            // empty list when Gifts holds no Gift.
                            returnObj.gifts = giftsList;
                        }
                        break;
                }
                eventType = parser.next(); // 进入下一个元素并触发相应事件
            }
        } catch (Exception e) {
            returnObj = null;
        }
        return returnObj;
    }
}
