/*
 * Builds the request that submits a phone number, a verification type and a code to the
 * AuthCodeVerify port. buildUrl gives the PortCall address with a fresh Unid, and buildXml gives
 * the body with PhoneNumber, AuthType and AuthCode in that order. It defines no sending or reply
 * parsing of its own.
 */
package com.ixdarix.knowchat.entity.net;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

/**
 * <p/>
 * 验证码验证
 */
public class AuthCodeVerify {
    /**
     * 服务编码
     */
    public final String serviceCode = "11_116";
    /**
     * 手机号
     */
    public String phoneNumber = "";
    /**
     * 验证类型
     */
    public String authType = "";
    /**
     * 验证码
     */
    public String authCode = "";

    /**
     * @param phoneNumber 手机号
     * @param authType    验证类型
     * @param authCode    验证码
     */
    public AuthCodeVerify(String phoneNumber, String authType, String authCode) {
        // Arguments are stored as given, so a null argument replaces the empty-string default of
        // its field.
        this.phoneNumber = phoneNumber;
        this.authType = authType;
        this.authCode = authCode;
    }

    public String buildUrl() {
        // Removing the hyphens and upper-casing the UUID gives a 32-character hex Unid that is new
        // on every call.
        String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.serverPrefix + ServerConfig.baseUrl + "PortCall?" + "Unid=" + UNID
                + "&Port=AuthCodeVerify";
    }

    /**
     * Phone number and auth code pass through XmlEscapeUtils.sanitize. authType is written as it
     * stands.
     */
    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<AuthCodeVerifyOnPack>");
        xmlBuffer.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>");
        xmlBuffer.append("<AuthType>" + authType + "</AuthType>");
        xmlBuffer.append("<AuthCode>" + XmlEscapeUtils.escapeXml(authCode) + "</AuthCode>");
        xmlBuffer.append("</AuthCodeVerifyOnPack>");
        return xmlBuffer.toString();
    }
}
