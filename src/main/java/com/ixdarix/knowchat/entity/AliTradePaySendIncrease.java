/*
 * Builds the request for topping up the chat currency through Alipay and reads the server's reply.
 * A caller fills it through the five-argument constructor, sends toXml() as the body to getUrl(),
 * and passes the reply string to parseResponse. parseResponse returns a new instance holding only
 * returnFlag, returnText and postUrl. The request fields are public and toXml reads them at call
 * time, so changes made after construction are what gets sent.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Xml;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.constant.ContactConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 聊币支付宝充值请求
 */
public class AliTradePaySendIncrease extends BaseResponse {
    /**
     * 版本号
     */
    public final String version = "16_160";
    /**
     * 会员ID
     */
    public String memberId;
    /**
     * 商户订单号
     */
    public String outTradeNo;
    /**
     * 商品名称
     */
    public String subject;
    /**
     * 支付类型，默认为1
     */
    public String paymentType = "1";
    /**
     * 签约的支付宝账号对应的支付宝唯一用户号
     */
    public String sellerId;
    /**
     * 支付金额
     */
    public String totalFee;
    /**
     * 商品描述
     */
    public String body;
    /**
     * 该笔订单允许的最晚付款时间，逾期将关闭交易
     */
    public String itBPay;
    /**
     * 钱包支付时的客户端URL，不用则传空串
     */
    public String showUrl;
    /**
     * 钱包支付时的外部token，不用则传空串
     */
    public String externalToken;
    /**
     * 支付方式，默认为Wap
     */
    public String payType = "Wap";
    /**
     * 充值途径
     */
    public String chargeAccess;
    /**
     * 充值场景
     */
    public String chargeScene;
    /**
     * 机器码
     */
    public String imei = "";
    /**
     * 服务器返回的提交地址
     */
    public String postUrl;

    /**
     * Used by parseResponse, which fills only returnFlag, returnText and postUrl. The request
     * fields keep their declared defaults.
     */
    public AliTradePaySendIncrease(){
    }

    /**
     * Fills the order fields. subject and body are fixed values, the payment window is three days
     * ("3d"), payType is Wap, and sellerId comes from ContactConfig. The device id is read through
     * the application's TelephonyManager. If that id is null, or the lookup throws, the exception
     * is printed and imei keeps its empty default, so toXml writes an empty IMEI element.
     */
    public AliTradePaySendIncrease(String memberId, String outTradeNo, String totalFee, String chargeAccess, String chargeScene) {
        this.memberId = memberId;
        this.outTradeNo = outTradeNo;//应付给支付宝的充值款号
        this.subject = "聊币";//交易标题
        this.paymentType = "1";//1商品购买
        this.sellerId = ContactConfig.getSupportEmail();//支付宝收款账户
        this.totalFee = totalFee;//支付宝收款金额
        this.body = "聊币";//交易详情
        this.itBPay = "3d";//订单超时时间
        this.showUrl ="";//钱包支付时的客户端URL
        this.externalToken = "";//钱包支付时的外部token

        this.payType = "Wap";
        this.chargeScene = chargeScene;
        this.chargeAccess = chargeAccess;
        try {
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String imeiStr = tm.getDeviceId();
            if (imeiStr != null){
                imei = imeiStr;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Each call makes a new Unid from a random UUID with its hyphens removed and its letters
     * uppercased, giving 32 hex characters. The Port parameter names the server operation and
     * matches the root element in toXml.
     */
    @Override
    public String getUrl() {
        final String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=AliTradePaySendIncrease";
    }

    /**
     * Values are concatenated into the elements as they are, in the same order as the fields
     * above. A null field is written as the literal text null, as Java string concatenation does.
     */
    @Override
    public String toXml() {
        final StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AliTradePaySendIncreaseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<Out_Trade_No>" + outTradeNo + "</Out_Trade_No>")
                .append("<Subject>" + subject + "</Subject>")
                .append("<Payment_Type>" + paymentType + "</Payment_Type>")
                .append("<Seller_Id>" + sellerId + "</Seller_Id>")
                .append("<Total_Fee>" + totalFee + "</Total_Fee>")
                .append("<Body>" + body + "</Body>")
                .append("<It_b_pay>" + itBPay + "</It_b_pay>")
                .append("<Show_Url>" + showUrl + "</Show_Url>")
                .append("<Extern_Token>" + externalToken + "</Extern_Token>")
                .append("<PayType>" + payType + "</PayType>")
                .append("<ChargeAccess>" + chargeAccess + "</ChargeAccess>")
                .append("<ChargeScene>" + chargeScene + "</ChargeScene>")
                .append("<IMEI>" + imei + "</IMEI>")
                .append("</AliTradePaySendIncreaseOnPack>");
        return sb.toString();
    }

    /**
     * 解析协议响应参数
     *
     * @param xmlString 服务器返回的Xml格式字符串
     *
     * @return 解析结果类实体，解析失败时为null
     */
    public static AliTradePaySendIncrease parseResponse(String xmlString) {
        AliTradePaySendIncrease result = null;
        AliTradePaySendIncrease pullParse = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // A null xmlString throws here. Like any parse error, the exception is caught below
            // and the method returns null.
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(bais, "utf-8");
            // The parser's first event is START_DOCUMENT, so the first pass through the loop
            // creates the result object before any START_TAG is handled.
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        String node_name = xmlPullParser.getName();
                        // Tags are matched by name alone, at any depth, and unlisted tags are
                        // passed over. nextText reads the element's text and leaves the parser on
                        // its end tag.
                        if ("ReturnFlag".equals(node_name)) {
                            pullParse.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(node_name)) {
                            pullParse.returnText = xmlPullParser.nextText();
                        } else if ("PostUrl".equals(node_name)) {
                            pullParse.postUrl = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        pullParse = new AliTradePaySendIncrease();
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // This line is reached only after the whole document parses, so a partly filled object
            // is never returned.
            result = pullParse;
        } catch (Exception e) {

        }
        return result;
    }
}
