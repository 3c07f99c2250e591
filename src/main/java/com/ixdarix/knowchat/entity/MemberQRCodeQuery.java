/*
 * Holds a member id and turns it into the URL and XML body for the QR code query port. It has no
 * reply fields and no parser; MemberQRCodeResult in this package reads a reply carrying a
 * QRCodeURL tag.
 */
package com.ixdarix.knowchat.entity;

import java.util.UUID;

import com.ixdarix.knowchat.AppConstants;

/**
 * <p/>
 * 功能: 获取的二维码地址 - //15_120
 */
public class MemberQRCodeQuery {

    /**
     * 协议号
     */
    public final String protocolCode = "15_120";
    /**
     * 用户ID
     */
    public String memberId = "";

    public MemberQRCodeQuery(String memberId) {
        super();
        this.memberId = memberId;
    }

    /**
     * 接口地址
     */
    public String getUrl() {
        // 记录请求Id
        String requestId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Unid is a fresh 32-character upper-case hex id, made from a random UUID on each call.
        return AppConstants.serverAddress + AppConstants.servicePath + "PortCall?Unid=" + requestId + "&Port=MemberQRCodeQuery";
    }

    /**
     * 请求Xml
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberQRCodeQueryOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("</MemberQRCodeQueryOnPack>");

        return buffer.toString();
    }
}
