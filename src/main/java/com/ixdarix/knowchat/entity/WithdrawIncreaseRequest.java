/*
 * Builds a withdrawal application from member id, bank card number and name, amount and picture,
 * posted to the WithdrawIncrease port, and parses the reply. The reply yields only the return flag
 * and text. A caller sets the public fields directly, then sends buildXml() to getUrl().
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 报名提现
 */
public class WithdrawIncreaseRequest extends BaseResponse {

    public final String code = "16_113";

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String jid = ServerConfig.baseUrl + ServerConfig.apiRoot
                + "PortCall?Unid=" + unid + "&" + "Port=WithdrawIncrease";
        return jid;
    }

    /**
     * All five fields start null and are set by the caller; there is no constructor that takes
     * them.
     */
    public String memberId;
    public String bankCardNo;
    public String bankCardName;
    public String amount;
    public String withdrawPic;

    /**
     * The four optional values pass through XmlEscapeUtils.nullToEmpty before insertion; memberId
     * is concatenated directly, so a null member id is written as the text null.
     */
    public String buildXml() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<WithdrawIncreaseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<BankCardNo>" + XmlEscapeUtils.nullToEmpty(bankCardNo) + "</BankCardNo>");
        buffer.append("<BankCardName>" + XmlEscapeUtils.nullToEmpty(bankCardName) + "</BankCardName>");
        buffer.append("<Amount>" + XmlEscapeUtils.nullToEmpty(amount) + "</Amount>");
        buffer.append("<WithdrawPic>" + XmlEscapeUtils.nullToEmpty(withdrawPic) + "</WithdrawPic>");
        buffer.append("</WithdrawIncreaseOnPack>");

        return buffer.toString();
    }

    /**
     * Reads only ReturnFlag and ReturnText; the request fields of the returned bean stay null. A
     * null xml or any exception gives null.
     */
    public static WithdrawIncreaseRequest parse(String xml) {
        WithdrawIncreaseRequest bean = null;


        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            String name = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        bean = new WithdrawIncreaseRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            bean.returnText = parser.nextText();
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
