/*
 * Holds the notice id for the charge-before-send port and builds that call's URL and XML body;
 * this class does not send anything itself.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 14_106 图文消息发送前扣费
 *
 */
public class NoticePaidSendTollRequest {
    public final String functionCode = "14_106";

    public String noticeId = "";


    public NoticePaidSendTollRequest(String noticeId) {
        super();
        this.noticeId = noticeId;
    }

    public String getUrl() {
        // A new random Unid is generated on every call, so repeated calls give different URLs.
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.headID + ServerConfig.appPath + "PortCall?Unid=" + Unid + "&Port=NoticePaidSendToll";
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<NoticePaidSendTollOnPack>");
        sb.append("<NoticeID>" + noticeId + "</NoticeID>");
        sb.append("</NoticePaidSendTollOnPack>");
        return sb.toString();
    }
}
