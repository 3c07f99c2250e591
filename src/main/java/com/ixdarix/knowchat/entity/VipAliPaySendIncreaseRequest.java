/*
 * Builds a VIP renewal payment request for the VIPAliPaySendIncrease port and reads the notify URL
 * from the reply. The four-argument constructor fills the order fields with fixed subject and body
 * text, payment type 1, pay type Client, the time limit 3d and a seller ID from ContactConfig.
 * toXml writes every field into one XML body, and createRequestUrl names the port. parseResponse
 * returns a new instance carrying the return flag, the return text and notifyUrl.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.constant.ContactConfig;

/**
 * option=128发起支付宝续费充值请求参数 子系统：16
 *
 */
public class VipAliPaySendIncreaseRequest extends BaseResponse {

    // 回调地址
    public String notifyUrl;

    public final String moduleCode = "16_128";// 模块编码

    // 支付类型
    public String paymentType;

    // 充值方式（"Client"-客户端版本）
    public String payType;

    // 会员ID
    public String memberId;

    // 外部交易号
    public String outTradeNo;

    // 商品的标题或交易标题
    public String subject;

    // 卖家ID
    public String sellerId;

    // 付款总金额
    public String totalFee;

    // 商品描述或交易描述
    public String body;

    // 该笔订单的资金转账到商家账号最晚的付款期限
    public String itPay;

    // 商家网站商品页面的URL
    public String showUrl;

    // 外部令牌
    public String externalToken;

    // 续费的月份数
    public String monthNum;

    /**
     * 构造方法，初始化字段默认值
     */
    public VipAliPaySendIncreaseRequest() {
        // The no-argument form sets only the two type defaults. parseResponse uses it, so parsed
        // instances leave the order fields null.
        paymentType = "1";
        payType = "Client";
    }

    /**
     * 构造方法，初始化字段
     *
     * @param memberId    会员ID
     * @param outTradeNo  外部交易号
     * @param totalFee    付款总金额
     * @param monthNum    续费的月份数
     */
    public VipAliPaySendIncreaseRequest(String memberId, String outTradeNo, String totalFee, String monthNum) {
        this.paymentType = "1";
        this.payType = "Client";
        this.memberId = memberId;
        this.outTradeNo = outTradeNo;
        this.subject = "知聊VIP";
        this.paymentType = "1";
        // The seller ID is whatever ContactConfig.getSupportEmail returns when the object is
        // built.
        this.sellerId = ContactConfig.getSupportEmail();
        this.totalFee = totalFee;
        this.body = "知聊VIP";
        // Sent as the It_b_pay element, the payment deadline field.
        this.itPay = "3d";
        this.showUrl = "";
        this.externalToken = "";
        this.payType = "Client";
        this.monthNum = monthNum;

    }

    /**
     * 创建请求URL
     *
     * @return
     */
    public String createRequestUrl() {
        // Each call makes a fresh 32-character upper-case Unid from a random UUID with its dashes
        // removed.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=VIPAliPaySendIncrease";
        return url;
    }

    /**
     * 请求的消息实体
     *
     * @return
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<VIPAliPaySendIncreaseOnPack>");
        // Fields are concatenated as given, so a field left null appears as the text null.
        // Total_Fee and MonthNum carry the strings passed in, unchecked.
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<Out_Trade_No>" + outTradeNo + "</Out_Trade_No>");
        xml.append("<Subject>" + subject + "</Subject>");
        xml.append("<Payment_Type>" + paymentType + "</Payment_Type>");
        xml.append("<Seller_Id>" + sellerId + "</Seller_Id>");
        xml.append("<Total_Fee>" + totalFee + "</Total_Fee>");
        xml.append("<Body>" + body + "</Body>");
        // The itPay field goes out under the element name It_b_pay.
        xml.append("<It_b_pay>" + itPay + "</It_b_pay>");
        xml.append("<Show_Url>" + showUrl + "</Show_Url>");
        xml.append("<Extern_Token>" + externalToken + "</Extern_Token>");
        xml.append("<PayType>" + payType + "</PayType>");
        xml.append("<MonthNum>" + monthNum + "</MonthNum>");
        xml.append("</VIPAliPaySendIncreaseOnPack>");
        return xml.toString();
    }

    /**
     * 解析消息内容
     *
     * @param message 接收到的消息字符串
     * @return
     */
    public static VipAliPaySendIncreaseRequest parseResponse(String message) {
        // A null message throws before START_DOCUMENT and yields null. A failure after that is
        // ignored, and the partly filled instance is returned.
        VipAliPaySendIncreaseRequest response = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(message.getBytes()), "utf-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new VipAliPaySendIncreaseRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        } else if ("NotifyUrl".equals(name)) {
                            // Only ReturnFlag, ReturnText and NotifyUrl are read; other reply
                            // elements are passed over.
                            response.notifyUrl = parser.nextText();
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
