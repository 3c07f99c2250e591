/*
 * Looks up how much a member may withdraw through the MyWithdrawAmountQuery port. A caller builds
 * it with a member id, posts toXml to the address from buildRequestUrl, and gives the reply to
 * parseXml. parseXml returns a new instance with the member id, the bound bank card number and
 * name, the balance total and the withdrawable amount as received strings, or null if parsing
 * throws.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 提现可提金额查询
 */
public class WithdrawAmountQuery extends BaseResponse {

    public final String requestCode = "16_111";

    /**
     * toXml sends this value; on a parsed instance it is overwritten from the reply's MemberID.
     */
    public String memberId;//请求参数

    /**
     * Reply fields stay null when their tag is absent.
     */
    public String bankCardNo;//返回 会员绑定的银行卡号
    public String bankCardName;//返回 会员绑定的真实银行卡姓名

    public String accountBalanceTotal;//返回 账号余额总计
    public String canWithdrawAmount;//返回 当前可提现金额

    /**
     * parseXml uses this public constructor, and callers can also create an empty instance with
     * it.
     */
    public WithdrawAmountQuery(){}

    public WithdrawAmountQuery(String memberId){
        this.memberId = memberId;
    }

    /**
     * The port name has a My prefix that the class name lacks; each call makes a fresh
     * 32-character Unid.
     */
    public String buildRequestUrl(){
        //32位唯一码
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();

        return  ServerConfig.serverHost +
                ServerConfig.servicePath +
                "PortCall?Unid="+ uuid +
                "&Port=MyWithdrawAmountQuery";
    }

    public String toXml(){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        stringBuffer.append("<MyWithdrawAmountQueryOnPack>");

        stringBuffer.append("<MemberID>"+memberId +"</MemberID>");

        stringBuffer.append("</MyWithdrawAmountQueryOnPack>");
        return stringBuffer.toString();
    }

    public static WithdrawAmountQuery parseXml(String xmlStr){
        WithdrawAmountQuery withdrawAmountQuery = null;
        // Null input or malformed XML throws inside the try, and the catch maps that to null.
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        withdrawAmountQuery = new WithdrawAmountQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            withdrawAmountQuery.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            withdrawAmountQuery.returnText = xmlPullParser.nextText();
                        }else if ("MemberID".equals(name)) {
                            withdrawAmountQuery.memberId = xmlPullParser.nextText();
                        }  else if ("BankCardNo".equals(name)) {
                            withdrawAmountQuery.bankCardNo = xmlPullParser.nextText();
                        } else if ("BankCardName".equals(name)) {
                            withdrawAmountQuery.bankCardName = xmlPullParser.nextText();
                        } else if ("AccountBalanceTotal".equals(name)) {
                            withdrawAmountQuery.accountBalanceTotal = xmlPullParser.nextText();
                        } else if ("CanWithdrawAmount".equals(name)) {
                            // The amount is kept as text, so callers must parse it themselves to
                            // calculate with it.
                            withdrawAmountQuery.canWithdrawAmount = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // After nextText, next() moves past the element's closing tag to the following
                // event.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            withdrawAmountQuery = null;
        }

        return withdrawAmountQuery;
    }
}
