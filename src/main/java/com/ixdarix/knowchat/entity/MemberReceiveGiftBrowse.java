/*
 * Requests the gifts a member has received and parses the reply into ReceivedGiftRecord entries. A
 * caller uses the four-argument constructor, sets initTime and cursorLocation, sends toXml to
 * getUrl, and passes the reply to the static parse, which builds a fresh instance through the
 * private constructor. Parsing is one pull-parser pass: MemberReceiveGifts opens the list, each
 * MemberReceiveGift starts a record that the following tags fill, and records and list are
 * attached at their end tags. Any exception, including one from a null input, makes parse return
 * null.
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
 * 功能: 获取收到的礼物 -// 15_124
 */
public class MemberReceiveGiftBrowse extends BaseResponse {

    /**
     * 协议号
     */
    public final String protocolCode = "15_124";
    /**
     * memberId 查询的人的用户ID
     */
    public String memberId;
    /**
     * myMemberId我的用戶编号
     */
    public String myMemberId;
    /**
     * 端口类型
     */
    public String portType;
    /**
     * 端口编号
     */
    public String portTypeId;
    /**
     * 初始时间
     */
    public String initTime;
    /**
     * 游标位置
     */
    public String cursorLocation;
    /**
     * 收到的礼物集合
     */
    public List<ReceivedGiftRecord> receiveGifts = null;

    /**
     * Only parse uses this constructor; every field stays null until the reply fills it.
     */
    private MemberReceiveGiftBrowse() {
        super();
    }

    public MemberReceiveGiftBrowse(String memberId, String myMemberId, String portType, String portTypeId) {
        super();
        this.memberId = memberId;
        this.myMemberId = myMemberId;
        this.portType = portType;
        this.portTypeId = portTypeId;
    }

    /**
     * 接口地址
     */
    public String getUrl() {
        // 记录请求Id
        String requestId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Unid is a fresh 32-character upper-case hex id, made from a random UUID on each call.
        return AppConstants.serverAddress + AppConstants.servicePath
                + "PortCall?Unid=" + requestId + "&Port=MemberReceiveGiftBrowse";
    }

    /**
     * 请求Xml
     */
    public String toXml() {
        // The constructor does not set initTime or cursorLocation, and Java string concatenation
        // writes a null field as the text null, so both must be assigned before toXml is called.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberReceiveGiftBrowseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<MyMemberID>" + myMemberId + "</MyMemberID>");
        buffer.append("<PortType>" + portType + "</PortType>");
        buffer.append("<PortTypeID>" + portTypeId + "</PortTypeID>");
        buffer.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        buffer.append("<InitTime>" + initTime + "</InitTime>");
        buffer.append("</MemberReceiveGiftBrowseOnPack>");
        return buffer.toString();

    }

    public static MemberReceiveGiftBrowse parse(String resultXml) {
        MemberReceiveGiftBrowse returnObj = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            String tagName;
            // The current record and the list are locals, so parse keeps no state between calls.
            ReceivedGiftRecord receivedGiftRecord = null;
            List<ReceivedGiftRecord> receivedGiftRecordList = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        returnObj = new MemberReceiveGiftBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();

                        if ("ReturnFlag".equals(tagName)) {
                            returnObj.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            returnObj.returnText = parser.nextText();
                        } else if ("MyMemberID".equals(tagName)) {
                            returnObj.myMemberId = parser.nextText();
                        } else if ("MemberID".equals(tagName)) {
                            // MemberID always sets the response's memberId; a record's member id
                            // comes only from MRGBeMemberID.
                            returnObj.memberId = parser.nextText();
                        } else if ("PortType".equals(tagName)) {
                            returnObj.portType = parser.nextText();
                        } else if ("PortTypeID".equals(tagName)) {
                            returnObj.portTypeId = parser.nextText();
                        } else if ("InitTime".equals(tagName)) {
                            returnObj.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(tagName)) {
                            returnObj.cursorLocation = parser.nextText();
                        } else if ("MemberReceiveGifts".equals(tagName)) {
                            receivedGiftRecordList = new ArrayList<>();
                        } else if ("MemberReceiveGift".equals(tagName)) {
                            // Each MemberReceiveGift start tag begins a new record. The record
                            // tags that follow must sit inside one, or the null reference throws
                            // and parse returns null.
                            receivedGiftRecord = new ReceivedGiftRecord();
                        } else if ("MRGBeMemberID".equals(tagName)) {
                            receivedGiftRecord.beMemberId = parser.nextText();
                        } else if ("Nickname".equals(tagName)) {
                            receivedGiftRecord.nickname = parser.nextText();
                        } else if ("IconImage".equals(tagName)) {
                            receivedGiftRecord.iconImage = parser.nextText();
                        } else if ("RoleType".equals(tagName)) {
                            receivedGiftRecord.roleType = parser.nextText();
                        } else if ("RoleLevel".equals(tagName)) {
                            receivedGiftRecord.roleLevel = parser.nextText();
                        } else if ("VIPStatus".equals(tagName)) {
                            receivedGiftRecord.vipStatus = parser.nextText();
                        } else if ("MEGAddTime".equals(tagName)) {
                            receivedGiftRecord.addTime = parser.nextText();
                        } else if ("GiftName".equals(tagName)) {
                            receivedGiftRecord.giftName = parser.nextText();
                        } else if ("GiftID".equals(tagName)) {
                            receivedGiftRecord.giftId = parser.nextText();
                        } else if ("MEGSum".equals(tagName)) {
                            receivedGiftRecord.sum = parser.nextText();
                        } else if ("Price".equals(tagName)) {
                            receivedGiftRecord.price = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = parser.getName();

                        if ("MemberReceiveGift".equals(tagName)) {
                            // A record joins the list at its end tag, which needs a
                            // MemberReceiveGifts start tag to have created the list first.
                            receivedGiftRecordList.add(receivedGiftRecord);
                        } else if ("MemberReceiveGifts".equals(tagName)) {
                            // receiveGifts is set only at the MemberReceiveGifts end tag. A reply
                            // without that element leaves it null, and an empty one gives an empty
                            // list.
                            returnObj.receiveGifts = receivedGiftRecordList;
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
