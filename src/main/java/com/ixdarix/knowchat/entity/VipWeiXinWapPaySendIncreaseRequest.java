/*
 * Builds a VIP purchase request for the VIPWeiXinWapPaySendIncrease port and reads the post URL
 * from the reply. The six-argument constructor stores the member ID, order number, fee, month
 * count, charge access and charge scene, and the pay type keeps its default of Wap. toXml writes
 * these into one body and createRequestUrl names the port. parseResponse returns a fresh instance
 * holding the return flag, the return text and postUrl.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 
 * option=175 微信WAP版支付 子系统:16
 *
 */
public class VipWeiXinWapPaySendIncreaseRequest extends BaseResponse {

    public final String moduleCode = "16_175";// 模块编码

    /**
     * 会员ID
     */
    public String memberId = "";

    /**
     * 外部交易号
     */
    public String outTradeNo = "";

    /**
     * 付款总金额
     */
    public String totalFee = "";

    /**
     * 充值方式（"Wap"-WAP版本）
     */
    public String paymentType = "Wap";

    /**
     * 购买VIP的月份数
     */
    public String monthNum = "";

    /**
     * 支付标记
     */
    public String chargeAccess;

    /**
     * 充值场景
     */
    public String chargeScene;

    /**
     * 真正跳转的URL微信wap充值信息
     */
    public String postUrl = "";

    /**
     * Leaves every field at its declared default. parseResponse uses this form, so parsed
     * instances keep empty order fields and null chargeAccess and chargeScene.
     */
    public VipWeiXinWapPaySendIncreaseRequest() {
        super();
    }

    /**
     * 微信版充值记录，并初始化字段
     *
     * @param memberId     会员id
     * @param outTradeNo   外部交易号
     * @param totalFee     付款总金额
     * @param monthNum     购买VIP的月份数
     * @param chargeAccess 支付标记
     * @param chargeScene  充值场景
     */
    public VipWeiXinWapPaySendIncreaseRequest(String memberId, String outTradeNo, String totalFee, String monthNum, String chargeAccess, String chargeScene) {
        super();
        // Arguments are stored as given, so a null argument replaces the empty-string default.
        this.memberId = memberId;
        this.outTradeNo = outTradeNo;
        this.totalFee = totalFee;
        this.monthNum = monthNum;

        this.chargeAccess = chargeAccess;
        this.chargeScene = chargeScene;

    }

    /**
     * 创建请求URL
     *
     * @return
     */
    public String createRequestUrl() {
        // Each call makes a new Unid: a random UUID with its dashes stripped and upper-cased, 32
        // hex digits.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=VIPWeiXinWapPaySendIncrease";
        return url;
    }

    /**
     * 创建请求消息体
     *
     * @return
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<VIPWeiXinWapPaySendIncreaseOnPack>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<Out_Trade_No>" + outTradeNo + "</Out_Trade_No>");
        xml.append("<Total_Fee>" + totalFee + "</Total_Fee>");
        // The paymentType field is sent under the element name PayType.
        xml.append("<PayType>" + paymentType + "</PayType>");
        xml.append("<MonthNum>" + monthNum + "</MonthNum>");
        // chargeAccess and chargeScene have no default, so they are written as the text null
        // unless the six-argument constructor set them.
        xml.append("<ChargeAccess>" + chargeAccess + "</ChargeAccess>");
        xml.append("<ChargeScene>" + chargeScene + "</ChargeScene>");
        xml.append("</VIPWeiXinWapPaySendIncreaseOnPack>");
        return xml.toString();
    }

    /**
     * 解析返回信息实体
     *
     * @param message 接收到的消息字符串
     * @return
     */
    public static VipWeiXinWapPaySendIncreaseRequest parseResponse(String message) {
        // A null message throws before START_DOCUMENT and gives null. Exceptions after that are
        // ignored, and the instance built so far is returned.
        VipWeiXinWapPaySendIncreaseRequest response = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(message.getBytes()), "utf-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new VipWeiXinWapPaySendIncreaseRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        } else if ("PostUrl".equals(name)) {
                            // Replaces the empty default only when the reply has a PostUrl
                            // element.
                            response.postUrl = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {

        }
        return response;
    }

}
