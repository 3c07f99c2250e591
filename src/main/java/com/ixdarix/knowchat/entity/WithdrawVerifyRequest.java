/*
 * Checks whether a member may withdraw, posting the member id to the WithdrawVerify port and
 * parsing the reply's flag, text and certificate image URL. The instance also carries six fixed
 * failure strings that parse never changes. Any parse exception returns null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 提现校验
 */
public class WithdrawVerifyRequest extends BaseResponse {

    public final String code = "16_112";


    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String jid = ServerConfig.baseUrl + ServerConfig.apiRoot
                + "PortCall?Unid=" + unid + "&" + "Port=WithdrawVerify";
        return jid;
    }

    /**
     * Used by parse; memberId then stays null on parsed objects.
     */
    public WithdrawVerifyRequest() {
    }

    public WithdrawVerifyRequest(String memberId) {
        this.memberId = memberId;
    }

    /*请求参数*/
    public String memberId;

    /*返回参数*/
    public String certImageUrl;
    /**
     * Each instance starts with these fixed strings, and the parsed bean keeps them, since parse
     * assigns only returnFlag, returnText and certImageUrl.
     */
    public String overOnceText = "#FAILURE#$Withdraw_OverOnce$";
    public String forbidText = "#FAILURE#$Withdraw_Forbid$";
    public String noCertText = "#FAILURE#$Withdraw_NoCert$";
    public String notPassedText = "#FAILURE#$Withdraw_NotPassed$";
    public String waitingText = "#FAILURE#$Withdraw_Waiting$";
    public String notTuesdayText = "#FAILURE#$Withdraw_NotTuesday$";

    /**
     * Produces a one-field WithdrawVerifyOnPack document; memberId goes in unescaped.
     */
    public String buildXml() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<WithdrawVerifyOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("</WithdrawVerifyOnPack>");

        return buffer.toString();
    }

    /**
     * Creates the bean at START_DOCUMENT and copies three leaf tags via nextText(). Everything
     * else is skipped; a null xml or malformed reply gives null.
     */
    public static WithdrawVerifyRequest parse(String xml) {
        WithdrawVerifyRequest bean = null;


        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            String name = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        bean = new WithdrawVerifyRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            bean.returnText = parser.nextText();
                        } else if ("CertImageUrl".equals(name)) {
                            bean.certImageUrl = parser.nextText();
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
