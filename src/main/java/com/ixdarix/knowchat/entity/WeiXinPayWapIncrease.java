/*
 * Covers one WeChat WAP payment order round trip. The five-argument constructor collects member,
 * order number, fee, access and scene, and also reads the device ID. toXml and buildRequestUrl
 * produce the request for the WeiXinPaySendWapIncrease port, and the static parse reads the reply
 * into a fresh instance. Only ReturnFlag, ReturnText and PostUrl are taken from a reply, so a
 * parsed instance keeps the request fields at their defaults. PayType is always Wap unless a
 * caller changes the public field.
 */
package com.ixdarix.knowchat.entity;

import android.telephony.TelephonyManager;
import android.util.Xml;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>
 * 类说明：
 * 用户请求获取微信支付订单信息--Android手机WAP掉起微信
 */
public class WeiXinPayWapIncrease extends BaseResponse {

    // 用户ID
    public String memberId = "";

    public final String code = "16_175";    // 接口代码
    /**
     * An instance field rather than static, so reading it needs an object, such as the one parse
     * returns.
     */
    public final String TOOL_TIPS_ERROR = "#FAILURE#$ToolTipsError$";    // 因故无法执行指令

    public String outTradeNo = "";    // 订单号
    public String totalFee = "";    // 充值金额
    public String payType = "Wap";    // 支付类型
    /**
     * Has no default, so it stays null on instances made by the no-arg constructor.
     */
    public String chargeAccess;
    public String postUrl = "";    // PostUrl
    public String chargeScene;
    public String imei = "";    // 手机IMEI

    /**
     * Used by parse; it leaves every request field at its declared default.
     */
    public WeiXinPayWapIncrease() {

    }

    public WeiXinPayWapIncrease(String memberId, String outTradeNo, String totalFee, String chargeAccess, String chargeScene) {
        this.memberId = memberId;
        this.outTradeNo = outTradeNo;
        this.totalFee = totalFee;
        this.chargeAccess = chargeAccess;
        this.chargeScene = chargeScene;

        try {
            // The string phone is the value of Context.TELEPHONY_SERVICE, and the lookup goes
            // through the application instance rather than a caller's context.
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService("phone");
            String deviceID = tm.getDeviceId();
            // getDeviceId can return null, which is mapped to an empty string. If anything in this
            // block throws, the stack trace is printed and imei keeps its empty default, so the
            // constructor still completes.
            this.imei = deviceID == null ? "" : deviceID;
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 生成请求地址
     */
    public String buildRequestUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The Unid is a new UUID without hyphens, upper-cased to 32 hex characters, so each call
        // yields a different URL.
        String url = ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?Unid=" + unid + "&Port=WeiXinPaySendWapIncrease";
        return url;
    }

    /**
     * 生成请求Xml字符串
     */
    public String toXml() {
        StringBuffer sbXml = new StringBuffer();
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sbXml.append("<WeiXinPaySendWapIncreaseOnPack>");
        sbXml.append("<MemberID>" + memberId + "</MemberID>");
        sbXml.append("<Out_Trade_No>" + outTradeNo + "</Out_Trade_No>");
        sbXml.append("<Total_Fee>" + totalFee + "</Total_Fee>");
        // Always the field value, Wap by default.
        sbXml.append("<PayType>" + payType + "</PayType>");
        sbXml.append("<ChargeAccess>" + chargeAccess + "</ChargeAccess>");
        sbXml.append("<ChargeScene>" + chargeScene + "</ChargeScene>");
        sbXml.append("<IMEI>" + imei + "</IMEI>");
        sbXml.append("</WeiXinPaySendWapIncreaseOnPack>");

        return sbXml.toString();
    }

    /**
     * 解析服务器返回结果
     */
    public static WeiXinPayWapIncrease parse(String xmlString) {
        // Returns null on a null xmlString or any parse exception. Otherwise the instance carries
        // returnFlag, returnText and postUrl from the reply, with postUrl left empty if the reply
        // lacks it.
        WeiXinPayWapIncrease result = null;
        WeiXinPayWapIncrease resultEntity = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");

            int eventType = xmlPullParser.getEventType();
            String name = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        resultEntity = new WeiXinPayWapIncrease();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            resultEntity.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            resultEntity.returnText = xmlPullParser.nextText();
                        } else if ("PostUrl".equals(name)) {
                            resultEntity.postUrl = xmlPullParser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            result = resultEntity;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
