/*
 * Holds one call's evaluation and formats it for two port calls: ConsumeChatCallEvaluateIncrease
 * for the dialer side and AcquireChatCallEvaluateIncrease for the picker side. Each side pairs a
 * URL builder with an XML body builder, and all four read the same five fields set by the
 * constructor. The two bodies carry identical values under different root and tag names. No reply
 * parsing happens here.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

/**
 * 聊天通话评价后的用户支付信息接口实体类
 */

public class ChatCallEvaluate extends BaseResponse{

    /** 消费会员ID */
    public String dialer = "";

    /** 收款用户ID */
    public String picker = "";

    /** 呼叫ID */
    public String callId = "";

    /** 评论标准 */
    public String evaluateText = "";

    /** 会员参与评价的点数(分值)  */
    public String evaluateMark;

    /**
     * Arguments come in the order callId, dialer, picker, which differs from the field order
     * above, so positional mixups are easy. There is no no-argument constructor, so evaluateMark,
     * which has no default, is always what the caller passes.
     */
    public ChatCallEvaluate(String callId,String dialer, String picker, String evaluateText, String evaluateMark) {
        super();
        this.dialer = dialer;
        this.picker = picker;
        this.callId = callId;
        this.evaluateText = evaluateText;
        this.evaluateMark = evaluateMark;
    }

    /**
     * 构造消费用户能获取的参与评论点数扣费接口地址
     */
    public String buildConsumeUrl (){
        // The Unid is a fresh 32-character uppercase hex string per call. Only the Port name
        // differs from buildAcquireUrl.
        String REQUEST_UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        String url = ServerConfig.baseAddress
                + ServerConfig.servicePath
                + "PortCall?"
                + "Unid="
                + REQUEST_UNID
                + "&"
                + "Port=ConsumeChatCallEvaluateIncrease";

        return url;
    }

    /**
     * 构造消费用户能获取的参与评论点数扣费接口参数xml
     */
    public String toConsumeXml (){
        StringBuffer param = new StringBuffer();
        // Only evaluateText goes through XmlEscapeUtils.escapeXml. The three ids and the mark are
        // inserted as held. In this pack the text and mark are tagged AcquireBeEvaluateText and
        // AcquireBeEvaluateMark.
        param.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<ConsumeChatCallEvaluateIncreaseOnPack>")
                .append("<CallID>" + callId + "</CallID>")
                .append("<Dialer>" + dialer + "</Dialer>")
                .append("<Picker>" + picker + "</Picker>")
                .append("<AcquireBeEvaluateText>" + XmlEscapeUtils.escapeXml(evaluateText) + "</AcquireBeEvaluateText>")
                .append("<AcquireBeEvaluateMark>" + evaluateMark + "</AcquireBeEvaluateMark>")
                .append("</ConsumeChatCallEvaluateIncreaseOnPack>");
        return param.toString();
    }

    /**
     * 构造主播能获取的参与评论点数入账接口地址
     */
    public String buildAcquireUrl (){
        String REQUEST_UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        // The address has the same shape as buildConsumeUrl but names the
        // AcquireChatCallEvaluateIncrease port. Each call still draws its own Unid.
        String url = ServerConfig.baseAddress
                + ServerConfig.servicePath
                + "PortCall?"
                + "Unid="
                + REQUEST_UNID
                + "&"
                + "Port=AcquireChatCallEvaluateIncrease";

        return url;
    }

    /**
     * 构造主播能获取的参与评论点数入账接口参数xml
     */
    public String toAcquireXml (){
        StringBuffer param = new StringBuffer();
        // Sends the same values as toConsumeXml, under ConsumeBeEvaluateText and
        // ConsumeBeEvaluateMark inside the AcquireChatCallEvaluateIncreaseOnPack root. The two
        // methods mirror each other's tag prefixes.
        param.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AcquireChatCallEvaluateIncreaseOnPack>")
                .append("<CallID>" + callId + "</CallID>")
                .append("<Dialer>" + dialer + "</Dialer>")
                .append("<Picker>" + picker + "</Picker>")
                .append("<ConsumeBeEvaluateText>" + XmlEscapeUtils.escapeXml(evaluateText) + "</ConsumeBeEvaluateText>")
                .append("<ConsumeBeEvaluateMark>" + evaluateMark + "</ConsumeBeEvaluateMark>")
                .append("</AcquireChatCallEvaluateIncreaseOnPack>");
        return param.toString();
    }
}
