/*
 * Carries one call's evaluation and builds it for either side of the call. The dialer posts
 * toDialerEvaluateXml() to getDialerEvaluateUrl(), and the picker posts toPickerEvaluateXml() to
 * getPickerEvaluateUrl(). Each pair uses the same five fields and differs only in port name, root
 * element and the prefix on the text and mark elements. The class does not extend BaseResponse and
 * reads no reply.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

/**
 * 通话评价请求对象
 */
public class OfferCallEvaluateRequest {

    /**
     * 通话记录流水号
     */
    public String callId = "";

    /**
     * 拨打端用户号码
     */
    public String dialerId = "";

    /**
     * 接听端用户号码
     */
    public String pickerId = "";

    /**
     * 评语内容
     */
    public String evaluateText = "";

    /**
     * 评分
     */
    public String evaluateMark = "";

    /**
     * All five values are stored as given; evaluateMark is a String and is written without any
     * range check or conversion.
     */
    public OfferCallEvaluateRequest(String callId, String dialerId, String pickerId, String evaluateText, String evaluateMark) {
        this.callId = callId;
        this.dialerId = dialerId;
        this.pickerId = pickerId;
        this.evaluateText = evaluateText;
        this.evaluateMark = evaluateMark;
    }

    /**
     * 获取拨打端评价地址
     */
    public String getDialerEvaluateUrl() {
        // Unid is a new 32-character upper-case hex string from a random UUID on each call, so
        // each address differs.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=OfferCallDialerEvaluateIncrease");
        return sb.toString();
    }

    /**
     * 拨打端评价生成请求的XML文本
     */
    public String toDialerEvaluateXml() {
        // The dialer's evaluation is sent under PickerBe* element names. Only the text goes
        // through XmlEscapeUtils.encode; the mark and the three IDs are written as they are.
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<OfferCallDialerEvaluateIncreaseOnPack>");
        xml.append("<CallID>" + this.callId + "</CallID>");
        xml.append("<Dialer>" + this.dialerId + "</Dialer>");
        xml.append("<Picker>" + this.pickerId + "</Picker>");
        xml.append("<PickerBeEvaluateText>" + XmlEscapeUtils.escapeXml(this.evaluateText) + "</PickerBeEvaluateText>");
        xml.append("<PickerBeEvaluateMark>" + this.evaluateMark + "</PickerBeEvaluateMark>");
        xml.append("</OfferCallDialerEvaluateIncreaseOnPack>");
        return xml.toString();
    }

    /**
     * 获取接听端评价地址
     */
    public String getPickerEvaluateUrl() {
        // Same Unid scheme as the dialer address; only the Port value differs.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=OfferCallPickerEvaluateIncrease");
        return sb.toString();
    }

    /**
     * 接听端评价生成请求的XML文本
     */
    public String toPickerEvaluateXml() {
        // Mirror of the dialer builder, but the picker's evaluation uses DialerBe* element names.
        // Only evaluateText passes through XmlEscapeUtils.escapeXml; the IDs and the mark go in as
        // they are, so a null shows as the text null.
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<OfferCallPickerEvaluateIncreaseOnPack>");
        xml.append("<CallID>" + this.callId + "</CallID>");
        xml.append("<Dialer>" + this.dialerId + "</Dialer>");
        xml.append("<Picker>" + this.pickerId + "</Picker>");
        xml.append("<DialerBeEvaluateText>" + XmlEscapeUtils.escapeXml(this.evaluateText) + "</DialerBeEvaluateText>");
        xml.append("<DialerBeEvaluateMark>" + this.evaluateMark + "</DialerBeEvaluateMark>");
        xml.append("</OfferCallPickerEvaluateIncreaseOnPack>");
        return xml.toString();
    }
}
