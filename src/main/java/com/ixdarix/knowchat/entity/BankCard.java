/*
 * Builds the three bank-card requests for one member (add, change and query), each as a port-call
 * URL plus an XML body, and parses the server's reply. The constructors set the member and card
 * fields that the build methods read, and the query body uses only memberId. Every URL getter
 * draws a new random Unid, so a URL and its body are produced separately and nothing ties them
 * together. parseBankCard makes a fresh instance through the no-argument constructor and fills
 * only the inherited returnFlag and returnText.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 银行卡
 * <P/>FileName：BankCard.java
 */
public class BankCard extends BaseResponse{

    /**
     * 新增请求端口号
     */
    public final String increaseCode = "16_115";
    /**
     * 变更请求端口号
     */
    public final String modifyCode = "16_116";
    /**
     * 浏览请求端口号
     */
    public final String queryCode = "16_117";

    /**
     * 会员标示
     */
    public String memberId;
    /**
     * 银行卡号
     */
    public String bankCardNo;
    /**
     * 开户行名
     */
    public String bankCardName;

    /**
     * 默认构造函数
     */
    public BankCard() {}

    /**
     * 构建实例
     * @param memberId 会员标示
     * @param bankCardName 开户行名
     * @param bankCardNo 银行卡号
     */
    public BankCard(String memberId,String bankCardName,String bankCardNo) {
        this.memberId = memberId;
        this.bankCardName = bankCardName;
        this.bankCardNo = bankCardNo;
    }

    /**
     * 构建实例
     * @param memberId 会员标示
     */
    public BankCard(String memberId) {
        // Card number and bank name default to empty strings, which the add and change bodies
        // escape and write as empty elements.
        this(memberId, "", "");
    }

    /**
     * 返回新增提交路由
     * @return url
     */
    public String getIncreaseUrl() {
        // A hyphen-free, upper-cased UUID of 32 characters, new on each call.
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverUrl+ServerConfig.servicePath+"PortCall?Unid=" + unid +"&Port=BankCardIncrease" ;
    }

    /**
     * 返回新增提交请求XML
     * @return xml
     */
    public String buildIncreaseXml(){
        StringBuffer increaseXml = new StringBuffer();
        // Only the card number and bank name pass through XmlEscapeUtils.encode; MemberID is
        // concatenated as it stands, and a null memberId is written as "null".
        increaseXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<BankCardIncreaseOnPack>")
                .append("<MemberID>" +memberId+ "</MemberID>")
                .append("<BankCardNo>" +XmlEscapeUtils.escapeXml(bankCardNo)+ "</BankCardNo>")
                .append("<BankCardName>" +XmlEscapeUtils.escapeXml(bankCardName)+ "</BankCardName>")
                .append("</BankCardIncreaseOnPack>");
        return increaseXml.toString();
    }

    /**
     * 返回变更提交路由
     * @return url
     */
    public String getModifyUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverUrl+ServerConfig.servicePath+"PortCall?Unid=" + unid +"&Port=BankCardModify" ;
    }

    /**
     * 返回变更提交请求XML
     * @return xml
     */
    public String buildModifyXml(){
        StringBuffer modifyXml = new StringBuffer();
        // Same layout as the add body but under a BankCardModifyOnPack root; the card fields are
        // escaped and MemberID is not.
        modifyXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<BankCardModifyOnPack>")
                .append("<MemberID>" +memberId+ "</MemberID>")
                .append("<BankCardNo>" +XmlEscapeUtils.escapeXml(bankCardNo)+ "</BankCardNo>")
                .append("<BankCardName>" +XmlEscapeUtils.escapeXml(bankCardName)+ "</BankCardName>")
                .append("</BankCardModifyOnPack>");
        return modifyXml.toString();
    }

    /**
     * 返回浏览提交路由
     * @return url
     */
    public String getQueryUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverUrl+ServerConfig.servicePath+"PortCall?Unid=" + unid +"&Port=BankCardQuery" ;
    }

    /**
     * 返回浏览提交请求XML
     * @return xml
     */
    public String buildQueryXml(){
        StringBuffer queryXml = new StringBuffer();
        // Only MemberID is sent, so card fields set on this instance are not part of the query
        // body.
        queryXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<BankCardQueryOnPack>")
                .append("<MemberID>" +memberId+ "</MemberID>")
                .append("</BankCardQueryOnPack>");
        return queryXml.toString();
    }

    /**
     * 将服务端返回的XML解析为银行卡信息实例
     * @param xmlSource 原xml
     * @return BankCard，解析失败时为null
     */
    public static BankCard parseBankCard(String xmlSource) {
        // Stays null until the parser reports START_DOCUMENT. Any exception, including a
        // NullPointerException from a null xmlSource or an error from malformed XML, turns the
        // result back to null.
        BankCard bankCard = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlSource.getBytes()),"utf-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                        bankCard = new BankCard();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // which the next() below moves past. Tags other than ReturnFlag and
                        // ReturnText are ignored, and a repeated tag overwrites the earlier value.
                        if ("ReturnFlag".equals(tag))bankCard.returnFlag = xmlParser.nextText();
                        else if ("ReturnText".equals(tag)) bankCard.returnText = xmlParser.nextText();
                        break;
                }
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            bankCard = null;
        }
        return bankCard;
    }
}
