/*
 * Builds a VIP purchase request for the VIPAliTradePaySendIncrease port and reads the post URL
 * from the reply. The six-argument constructor sets fixed subject and body text, payment type 1,
 * pay type Wap, the time limit 3d, an empty show URL and token, and the seller ID from
 * ContactConfig. It also stores the caller's member, order, fee, month count, charge access and
 * charge scene. toXml sends all of these and createRequestUrl names the port. parseResponse
 * returns a fresh instance with the return flag, the return text and postUrl.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.constant.ContactConfig;

/**
 * option=161开通会员支付宝新接口充值请求参数
 * "16"子系统
 *
 */
public class VipAliTradePaySendIncreaseRequest extends BaseResponse {

    /**
     * 后台回调响应地址
     */
    public String postUrl;

    public final String moduleCode = "16_161";// 模块编码

    /**
     * 支付类型
     */
    public String paymentType;

    /**
     * 充值方式（"Wap"-WAP版本）
     */
    public String payType;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 外部交易号
     */
    public String outTradeNo;

    /**
     * 商品的标题或交易标题
     */
    public String subject;

    /**
     * 卖家ID
     */
    public String sellerId;

    /**
     * 付款总金额
     */
    public String totalFee;

    /**
     * 商品描述或交易描述
     */
    public String body;

    /**
     * 该笔订单的资金转账到商家账号最晚的付款期限
     */
    public String itPay;

    /**
     * 商家网站商品页面的URL
     */
    public String showUrl;

    /**
     * 外部令牌
     */
    public String externalToken;

    /**
     * 购买的月份数
     */
    public String monthNum;

    // 支付标记
    public String chargeAccess;

    // 充值场景
    public String chargeScene;

    /**
     * 构造方法，初始化一些字段的默认值
     */
    public VipAliTradePaySendIncreaseRequest() {
        super();

        // Only the two type defaults are set here. parseResponse builds its instances this way, so
        // their order fields stay null.
        this.paymentType = "1";
        this.payType = "Wap";

    }

    /**
     * 支付宝新接口充值请求类，并初始化字段
     *
     * @param memberId     会员ID
     * @param outTradeNo   外部交易号
     * @param totalFee     付款总金额
     * @param monthNum     购买的月份数
     * @param chargeAccess 支付标记
     * @param chargeScene  充值场景
     */
    public VipAliTradePaySendIncreaseRequest(String memberId, String outTradeNo, String totalFee, String monthNum, String chargeAccess, String chargeScene) {
        super();
        this.paymentType = "1";
        this.payType = "Wap";
        this.memberId = memberId;
        this.outTradeNo = outTradeNo;
        this.subject = "知聊VIP";
        this.paymentType = "1";
        // The seller ID is read from ContactConfig.getSupportEmail each time an instance is made.
        this.sellerId = ContactConfig.getSupportEmail();
        this.totalFee = totalFee;
        this.body = "知聊VIP";
        this.itPay = "3d";
        this.showUrl = "";
        this.externalToken = "";
        this.payType = "Wap";
        this.monthNum = monthNum;

        // These two values are stored unchanged and sent as ChargeAccess and ChargeScene.
        this.chargeAccess = chargeAccess;
        this.chargeScene = chargeScene;

    }

    /**
     * 创建请求URL
     *
     * @return
     */
    public String createRequestUrl() {
        // Each call makes a new Unid: a random UUID's 32 hex digits with the dashes removed,
        // upper-cased.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=VIPAliTradePaySendIncrease";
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
        xml.append("<VIPAliTradePaySendIncreaseOnPack>");
        // Values are concatenated without change, so a null field appears as the text null and
        // each string sits inside its element exactly as given.
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<Out_Trade_No>" + outTradeNo + "</Out_Trade_No>");
        xml.append("<Subject>" + subject + "</Subject>");
        xml.append("<Payment_Type>" + paymentType + "</Payment_Type>");
        xml.append("<Seller_Id>" + sellerId + "</Seller_Id>");
        xml.append("<Total_Fee>" + totalFee + "</Total_Fee>");
        xml.append("<Body>" + body + "</Body>");
        xml.append("<It_b_pay>" + itPay + "</It_b_pay>");
        xml.append("<Show_Url>" + showUrl + "</Show_Url>");
        xml.append("<Extern_Token>" + externalToken + "</Extern_Token>");
        xml.append("<PayType>" + payType + "</PayType>");
        xml.append("<MonthNum>" + monthNum + "</MonthNum>");
        // Unlike the Client-type request, this body adds ChargeAccess and ChargeScene after
        // MonthNum.
        xml.append("<ChargeAccess>" + chargeAccess + "</ChargeAccess>");
        xml.append("<ChargeScene>" + chargeScene + "</ChargeScene>");
        xml.append("</VIPAliTradePaySendIncreaseOnPack>");
        return xml.toString();
    }

    /**
     * 解析支付宝开通会员的请求后台响应地址数据
     *
     * @param message
     * @return
     */
    public static VipAliTradePaySendIncreaseRequest parseResponse(String message) {
        // A null message fails at getBytes, before START_DOCUMENT, and null is returned. Later
        // exceptions are ignored, so a reply that breaks partway returns the fields read so far.
        VipAliTradePaySendIncreaseRequest response = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(message.getBytes()), "utf-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The first event always creates the result, so the tag branches below
                        // have an object to fill.
                        response = new VipAliTradePaySendIncreaseRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        } else if ("PostUrl".equals(name)) {
                            // postUrl is left null when the reply has no PostUrl element.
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
