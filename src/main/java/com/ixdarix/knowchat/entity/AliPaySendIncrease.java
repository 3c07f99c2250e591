/*
 * Builds the request for an Alipay top-up order and reads the server's reply. A caller fills the
 * order fields, usually through the three-argument constructor, then posts buildXml() to the
 * address from buildUrl(). The reply text goes to the static parse, which returns a new instance
 * holding only the return flag, the return text and the notify address. The constructor's fields
 * feed the request only, while notifyUrl is filled only by parse.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.constant.ContactConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 支付宝充值
 */
public class AliPaySendIncrease extends BaseResponse {

    public final String version = "16_121";

    /**
     * 用户登录ID
     */
    public String memberId;

    /**
     * 订单号
     */
    public String outTradeNo;

    /**
     * 商品名称
     */
    public String subject;

    /**
     * 支付类型
     */
    public String paymentType = "1";

    /**
     * 卖方账户
     */
    public String sellerId;

    /**
     * 金额
     */
    public String totalFee;

    /**
     * 商品描述
     */
    public String body;

    /**
     * 超时时间
     */
    public String itPay;

    /**
     * 调用支付宝时转跳网页地址
     */
    public String showUrl;

    /**
     * 调用支付宝时所需参加密后数据
     */
    public String externToken;

    /**
     * 固定值：Client
     */
    public String payType = "Client";

    /**
     * 支付宝充值服务器通知地址
     */
    public String notifyUrl;


    public AliPaySendIncrease() {
        super();
    }

    /**
     * Only the member, order number and amount vary. Every other request field is set to a fixed
     * value here, so an instance made this way is ready for buildXml. notifyUrl stays null because
     * it comes back in the reply.
     */
    public AliPaySendIncrease(String memberId, String outTradeNo, String totalFee) {
        this.memberId = memberId;
        this.outTradeNo = outTradeNo;
        this.subject = "聊币";
        this.paymentType = "1";
        this.sellerId = ContactConfig.getSupportEmail();
        this.totalFee = totalFee;
        this.body = "聊币";
        this.itPay = "3d";
        this.showUrl = "";
        this.externToken = "";
        this.payType = "Client";
    }

    public String buildUrl() {
        // A random UUID with its hyphens removed and letters upper-cased gives a 32-character id,
        // so each call yields a new Unid. The Port parameter names the server operation.
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.portCallPath + "PortCall?Unid=" +
                Unid + "&Port=AliPaySendIncrease";
    }

    /**
     * Field values are placed into the elements as they are, with no escaping. A null field is
     * written as the text null by string concatenation. notifyUrl is not part of the request.
     */
    public String buildXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AliPaySendIncreaseOnPack>");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("<Out_Trade_No>" + outTradeNo + "</Out_Trade_No>");
        sb.append("<Subject>" + subject + "</Subject>");
        sb.append("<Payment_Type>" + paymentType + "</Payment_Type>");
        sb.append("<Seller_Id>" + sellerId + "</Seller_Id>");
        sb.append("<Total_Fee>" + totalFee + "</Total_Fee>");
        sb.append("<Body>" + body + "</Body>");
        sb.append("<It_b_pay>" + itPay + "</It_b_pay>");
        sb.append("<Show_Url>" + showUrl + "</Show_Url>");
        sb.append("<Extern_Token>" + externToken + "</Extern_Token>");
        sb.append("<PayType>" + payType + "</PayType>");
        sb.append("</AliPaySendIncreaseOnPack>");
        return sb.toString();
    }

    /**
     * START_DOCUMENT is the parser's first event, so the bean exists before any tag is handled.
     * nextText reads an element's text and leaves the parser on its end tag. Unknown tags are
     * skipped, and any exception, including one from malformed XML, makes the method return null.
     */
    public static AliPaySendIncrease parse(String xmlStr) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int event = parser.getEventType();
            AliPaySendIncrease bean = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        bean = new AliPaySendIncrease();
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            bean.returnText = parser.nextText();
                        } else if ("NotifyUrl".equals(name)) {
                            bean.notifyUrl = parser.nextText();
                        }
                        break;
                }
                event = parser.next();
            }
            return bean;
        } catch (Exception e) {
        }
        return null;
    }


}
