/*
 * Builds the MemberPasswordModify port call that sends a new password and a verification code for
 * a phone number. The constructor joins the country code and number into the full phone form that
 * the body sends.
 */
package com.ixdarix.knowchat.entity.net;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

public class PasswordModifyRequest {
    public final String sourceCode = "11_107";
    public String countryCode = "";
    public String phoneNumber = "";
    public String fullPhone = "";
    public String password = "";
    public String authCode = "";

    public PasswordModifyRequest(String countryCode, String phoneNumber, String password, String authCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        // For country code 1 and number 5550100 this gives (+1)5550100; toXml does not write the
        // separate countryCode and phoneNumber fields.
        this.fullPhone = "(+" + countryCode + ")" + phoneNumber;
        this.password = password;
        this.authCode = authCode;
    }

    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=MemberPasswordModify");
        return sb.toString();
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<MemberPasswordModifyOnPack>");
        // All three values are XML-escaped, so characters such as & or < in the password reach the
        // server as entities.
        sb.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(fullPhone) + "</PhoneNumber>");
        sb.append("<PassWord>" + XmlEscapeUtils.escapeXml(password) + "</PassWord>");
        sb.append("<AuthCode>" + XmlEscapeUtils.escapeXml(authCode) + "</AuthCode>");
        sb.append("</MemberPasswordModifyOnPack>");
        return sb.toString();
    }
}
