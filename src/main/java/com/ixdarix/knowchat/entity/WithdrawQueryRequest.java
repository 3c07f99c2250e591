/*
 * Queries one withdrawal by member, withdrawal id and month at the WithdrawQuery port, and parses
 * the reply into account, amount, time, step name and step text. The public constructor prepares a
 * request; the private one serves parse, whose result carries only what the reply holds. Any parse
 * exception returns null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 报名提现查询
 */
public class WithdrawQueryRequest extends BaseResponse {
    public final String code = "16_114";

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String jid = ServerConfig.baseUrl + ServerConfig.apiRoot
                + "PortCall?Unid=" + unid + "&" + "Port=WithdrawQuery";
        return jid;
    }

    /*请求参数*/
    public String memberId;
    public String withdrawId;
    public String yearMonth;

    /**
     * Values are stored as given; null ones reach buildXml unchanged.
     */
    public WithdrawQueryRequest(String memberId, String withdrawId, String yearMonth) {
        this.memberId = memberId;
        this.withdrawId = withdrawId;
        this.yearMonth = yearMonth;
    }

    /*返回参数*/
    public String withdrawAccount;
    public String amount;
    public String withdrawTime;
    public String stepFlagName;
    public String stepText;

    /**
     * Used only by parse, so memberId and yearMonth stay null on parsed objects.
     */
    private WithdrawQueryRequest() {
    }

    /**
     * Fields are inserted without escaping or null checks; a null field appears as the text null
     * inside its element.
     */
    public String buildXml() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<WithdrawQueryOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<WithdrawID>" + withdrawId + "</WithdrawID>");
        buffer.append("<YearMonth>" + yearMonth + "</YearMonth>");
        buffer.append("</WithdrawQueryOnPack>");
        return buffer.toString();
    }

    /**
     * Creates the bean at START_DOCUMENT and copies each recognized leaf tag with nextText().
     * Unrecognized tags and all end tags are skipped.
     */
    public static WithdrawQueryRequest parse(String xml) {
        WithdrawQueryRequest bean = null;


        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            String name = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        bean = new WithdrawQueryRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            bean.returnText = parser.nextText();
                        } else if ("WithdrawAccount".equals(name)) {
                            bean.withdrawAccount = parser.nextText();
                        } else if ("WithdrawID".equals(name)) {
                            // The reply's WithdrawID overwrites the request field, so the parsed
                            // object shows the server's id.
                            bean.withdrawId = parser.nextText();
                        } else if ("Amount".equals(name)) {
                            bean.amount = parser.nextText();
                        } else if ("WithdrawTime".equals(name)) {
                            bean.withdrawTime = parser.nextText();
                        } else if ("StepFlagName".equals(name)) {
                            bean.stepFlagName = parser.nextText();
                        } else if ("StepText".equals(name)) {
                            bean.stepText = parser.nextText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            bean = null;
        }
        return bean;
    }
}
