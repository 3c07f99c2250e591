/*
 * Serves both as the request for an invitation-withdrawal lookup and as the parsed reply. The
 * three-argument constructor fills memberId, yearMonth and withdrawId, which toXml writes into the
 * body posted to the URL from buildRequestUrl. parse then builds a separate instance from the
 * server's XML, filling the withdrawal fields and BaseResponse's returnFlag and returnText. A
 * parsed instance never receives memberId or yearMonth, which stay empty strings.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 邀请提现查询实体
 */
public class InvitationWithdrawQuery extends BaseResponse {


    public final String apiCode = "16_191"; //代码

    public String memberId = "";  //会员ID
    public String yearMonth = ""; //查询月份
    public String withdrawId = ""; //提现ID
    public String withdrawTime = ""; //提现申请时间
    public String amount = ""; //金额
    /**
     * Stored as an int after NumberUtils.toInt converts the PaymentType text. Unlike the string
     * fields it has no empty default and starts at 0.
     */
    public int paymentType; //提现方式
    public String stepFlag = ""; //步骤状态
    public String auditTime = ""; //审核完成时间
    public String paymentTime = ""; //付款完成时间
    public String stepText = ""; //步骤描述

    /**
     * Status strings; parse does not compare against them and stores the StepFlag text exactly as
     * received.
     */
    public static final String STATUS_ALL = "All"; //[状态] 全部
    public static final String STATUS_APPLYING = "Applying"; //[状态] 提交申请
    public static final String STATUS_PAYMENT_FAILURE = "PaymentFailure"; //[状态] 打款失败
    public static final String STATUS_PAYMENT_SUCCESS = "PaymentSuccess"; //[状态] 打款成功

    public InvitationWithdrawQuery(){}

    public InvitationWithdrawQuery(String memberId, String yearMonth, String withdrawId) {
        this.memberId = memberId;
        this.yearMonth = yearMonth;
        this.withdrawId = withdrawId;
    }

    public String buildRequestUrl() {
        // Removing the four hyphens from a random UUID and upper-casing it gives a 32-character
        // hex Unid, new on every call.
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.servicePath + "PortCall?Unid=" + Unid + "&Port=" + "InvitationWithdrawQuery";
    }

    /**
     * Field values go in unescaped, in the order MemberID, WithdrawID, YearMonth. An empty
     * withdrawId is sent as an empty WithdrawID element.
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<InvitationWithdrawQueryOnPack>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<WithdrawID>" + withdrawId + "</WithdrawID>");
        xml.append("<YearMonth>" + yearMonth + "</YearMonth>");
        xml.append("</InvitationWithdrawQueryOnPack>");
        return xml.toString();
    }

    /**
     * 解析邀请提现查询返回结果
     *
     * @param xmlStr XML字符串
     * @return
     */
    public static InvitationWithdrawQuery parse(String xmlStr) {
        // Created on START_DOCUMENT, the pull parser's first event, so every later START_TAG finds
        // a bean to write into.
        InvitationWithdrawQuery bean = null;
        try {
            XmlPullParser xmlpullparser = Xml.newPullParser();
            xmlpullparser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int evtType = xmlpullparser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlpullparser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            // Each nextText call consumes the element's text up to its end tag. A
                            // repeated element overwrites the earlier value, and unknown elements
                            // are ignored.
                            bean.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            bean.returnText = xmlpullparser.nextText();
                        } else if ("WithdrawID".equals(tag)) {
                            bean.withdrawId = xmlpullparser.nextText();
                        } else if ("Amount".equals(tag)) {
                            bean.amount = xmlpullparser.nextText();
                        } else if ("WithdrawTime".equals(tag)) {
                            bean.withdrawTime = xmlpullparser.nextText();
                        } else if ("PaymentType".equals(tag)) {
                            bean.paymentType = NumberUtils.toInt(xmlpullparser.nextText());
                        } else if ("StepFlag".equals(tag)) {
                            bean.stepFlag = xmlpullparser.nextText();
                        } else if ("AuditTime".equals(tag)) {
                            bean.auditTime = xmlpullparser.nextText();
                        } else if ("PaymentTime".equals(tag)) {
                            bean.paymentTime = xmlpullparser.nextText();
                        } else if ("StepText".equals(tag)) {
                            bean.stepText = xmlpullparser.nextText();
                        }
                        break;

                    case XmlPullParser.START_DOCUMENT:
                        bean = new InvitationWithdrawQuery();
                        break;

                }
                evtType = xmlpullparser.next();
            }

        } catch (Exception e) {
            // A null string, malformed XML or an element with child tags ends up here, and the
            // caller gets null instead of a half-filled object.
            bean = null;
        }
        return bean;
    }

}
