/*
 * Checks whether a member may use the broadcast feature. The request carries only the member id,
 * posted as XML to the BroadcastVerifyNew port. parseResponse turns the reply into a new instance
 * holding returnFlag, returnText and isVip. The failure-code strings are final instance fields
 * rather than static ones, so reading them needs an object, for example the one returned by
 * parseResponse.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 广播有效性验证
 */
public class BroadcastVerify extends BaseResponse {

    /**
     * 禁止使用广播功能
     */
    public final String banBroadcastError = "#FAILURE#$BanBroadcast_Error$";
    /**
     * 无证件信息
     */
    public final String noCertError = "#FAILURE#$NoCert_Error$";
    /**
     * 角色等级不足
     */
    public final String roleLevelLimit = "#FAILURE#$RoleLevel_Limit$";
    /**
     * 时间限制禁止广播
     */
    public final String timeForbid = "#FAILURE#$Time_Forbid$";
    /**
     * 提现相关限制广播
     */
    public final String withdrawRmbError = "#FAILURE#$WithdrawRMB_Error$";
    /**
     * 认证信息错误，限制广播
     */
    public final String authenCertError = "#FAILURE#$AuthenCert_Error$";
    /**
     * 会员编号
     */
    public String memberId;
    /**
     * 是否为VIP会员
     */
    public String isVip = "";


    /**
     * Used by parseResponse. isVip stays empty when the response has no IsVip element.
     */
    public BroadcastVerify() {

    }

    /**
     * 构造广播有效性验证请求参数实体类
     *
     * @param memberId 会员ID
     */
    public BroadcastVerify(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String getUrl() {
        // A fresh Unid is made per call. The port name is BroadcastVerifyNew, which matches the
        // BroadcastVerifyNewOnPack root written by toXml.
        final String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=BroadcastVerifyNew";
    }

    @Override
    public String toXml() {
        final StringBuffer sb = new StringBuffer();
        // memberId is concatenated directly, so a null id is sent as the text null.
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<BroadcastVerifyNewOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</BroadcastVerifyNewOnPack>");
        return sb.toString();
    }

    /**
     * 解析协议响应参数
     *
     * @param xmlString 服务器返回的Xml格式字符串
     *
     * @return 解析结果类实体，解析失败时为null
     */
    public static BroadcastVerify parseResponse(String xmlString) {
        BroadcastVerify result = null;
        BroadcastVerify pullParse = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(bais, "utf-8");
            // The first event is START_DOCUMENT, so the result object exists before the first tag
            // is read.
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        String node_name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(node_name)) {
                            pullParse.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(node_name)) {
                            pullParse.returnText = xmlPullParser.nextText();
                        } else if ("IsVip".equals(node_name)) {
                            pullParse.isVip = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        pullParse = new BroadcastVerify();
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // Any exception, such as a null xmlString or malformed XML, skips this assignment, and
            // the method returns null.
            result = pullParse;
        } catch (Exception e) {

        }
        return result;
    }
}
