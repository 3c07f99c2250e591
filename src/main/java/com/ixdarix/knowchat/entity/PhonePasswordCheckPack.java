/*
 * Builds the phone-number-and-password login request. getUrl targets the PhoneNumberPasswordCheck
 * port with a fresh request id, and toXml wraps member id, phone number and password in a
 * PhoneNumberPasswordCheckOnPack document. Unlike most packs here it does not extend BaseResponse
 * and has no parser.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

/**
 * 登录-手机号+密码登录请求包
 */

public class PhonePasswordCheckPack {


    /**
     * An instance constant, not static, so it is reached through an object.
     */
    public final String serviceCode = "16_153";

    public String memberId = "";
    public String phoneNumber = "";
    public String password = "";

    /**
     * @param memberId：会员编号
     * @param phoneNumber：手机号
     * @param password：密码
     */
    public PhonePasswordCheckPack(String memberId, String phoneNumber, String password) {
        // Values are stored as given; any escaping happens only when toXml runs.
        this.memberId = memberId;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    public String getUrl() {

        // 32 upper-case hex characters from a random UUID with its dashes removed, new for each
        // call.
        String logId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url;
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AppConstants.ServerConfig.baseUrl);
        urlBuilder.append(AppConstants.ServerConfig.contextPath);
        urlBuilder.append("PortCall?Unid=");
        urlBuilder.append(logId);
        urlBuilder.append("&Port=PhoneNumberPasswordCheck");
        url = urlBuilder.toString();
        return url;
    }

    /**
     * Elements are written in the order MemberID, PhoneNumber, Password; only the phone number and
     * password pass through XmlEscapeUtils.encode.
     */
    public String toXml() {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<PhoneNumberPasswordCheckOnPack>");
        xmlBuffer.append("<MemberID>" + this.memberId + "</MemberID>");
        xmlBuffer.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(this.phoneNumber) + "</PhoneNumber>");
        xmlBuffer.append("<Password>" + XmlEscapeUtils.escapeXml(this.password) + "</Password>");
        xmlBuffer.append("</PhoneNumberPasswordCheckOnPack>");

        return xmlBuffer.toString();
    }
}
