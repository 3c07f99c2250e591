/*
 * Builds a DynamicPayment request carrying three IDs and reads the reply into a new instance
 * holding ReturnFlag, ReturnText and PaymentStatus.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 好友圈付费实体
 */
public class DynamicPayment extends BaseResponse {

    public final String code = "15_126";

    public String memberId = "";

    public String myMemberId = "";

    public String dynamicId = "";

    public String paymentStatus = "";

    public final String failureText = "#FAILURE#$LackOfMoney$";

    /**
     * The three arguments go into buildXml as MemberID, MyMemberID and DynamicID, in that order.
     */
    public DynamicPayment(String memberId, String myMemberId, String dynamicId) {
        this.memberId = memberId;
        this.myMemberId = myMemberId;
        this.dynamicId = dynamicId;
    }

    /**
     * Private, so parsePayment is the only way to get an instance without the three IDs.
     */
    private DynamicPayment() {
    }

    /**
     * Each call makes a new 32-character Unid from a random UUID without its dashes, so each URL
     * differs.
     */
    public String buildPortUrl() {
        // 使用UUID用作唯一校验字符串
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.host + ServerConfig.portPath
                + "PortCall?"
                + "Unid=" + unid + "&"
                + "Port=" + "DynamicPayment";
    }

    public String buildXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<DynamicPaymentOnPack>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<MyMemberID>" + myMemberId + "</MyMemberID>");
        xml.append("<DynamicID>" + dynamicId + "</DynamicID>");
        xml.append("</DynamicPaymentOnPack>");
        return xml.toString();
    }

    /**
     * 解析好友圈付费结果
     */
    public static DynamicPayment parsePayment(String xmlStr) {
        // result is set only after END_DOCUMENT, so any exception returns null. Only three flat
        // text tags are read, so END_TAG events are simply skipped.
        DynamicPayment result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            DynamicPayment data = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        data = new DynamicPayment();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            data.returnFlag = parser.nextText();

                        } else if ("ReturnText".equals(name)) {
                            data.returnText = parser.nextText();

                        } else if ("PaymentStatus".equals(name)) {
                            // PaymentStatus is kept as raw text and not interpreted here.
                            data.paymentStatus = parser.nextText();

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
