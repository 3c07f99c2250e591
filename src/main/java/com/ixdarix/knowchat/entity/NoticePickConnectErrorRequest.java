/*
 * Builds the notice sent when the answering side's connection fails. getUrl gives a
 * NoticePickConnectError address with a fresh random Unid, and toXml wraps the call ID, dialer and
 * picker in a NoticePickConnectErrorOnPack element; no reply is parsed here.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 通知接听端连接异常
 */
public class NoticePickConnectErrorRequest extends BaseResponse {
    /**
     * 请求代码
     */
    public final String requestCode = "14_120";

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
     * The empty-string defaults are replaced by whatever is passed, null included; toXml then
     * writes a null as the text null, unescaped.
     */
    public NoticePickConnectErrorRequest(String callId, String dialerId, String pickerId) {
        this.callId = callId;
        this.dialerId = dialerId;
        this.pickerId = pickerId;
    }

    /**
     * 获取请求地址
     */
    public String getUrl() {
        // 32 upper-case hex characters from a UUID without hyphens, new on every call.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=NoticePickConnectError");
        return sb.toString();
    }

    /**
     * 生成请求的XML文本
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<NoticePickConnectErrorOnPack>");
        xml.append("<CallID>" + this.callId + "</CallID>");
        xml.append("<Dialer>" + this.dialerId + "</Dialer>");
        xml.append("<Picker>" + this.pickerId + "</Picker>");
        xml.append("</NoticePickConnectErrorOnPack>");
        return xml.toString();
    }
}
