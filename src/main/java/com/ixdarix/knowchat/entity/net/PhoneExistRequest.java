/*
 * Builds the PhoneExist port call that asks whether a phone number exists; PhoneExistResponse
 * parses the reply.
 */
package com.ixdarix.knowchat.entity.net;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

public class PhoneExistRequest {
    public final String sourceCode = "11_103";
    public String phoneNumber = "";
    public String countryCode = "";
    public String fullPhone = "";

    public PhoneExistRequest(String countryCode, String phoneNumber) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        // Built once here, so later changes to countryCode or phoneNumber do not reach toXml; e.g.
        // 44 and 2079460000 give (+44)2079460000.
        fullPhone = "(+" + countryCode + ")" + phoneNumber;
    }

    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        // A fresh 32-character uppercase id on every call.
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=PhoneExist");
        return sb.toString();
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<PhoneExistOnPack>");
        // Only the combined number is sent, escaped for XML.
        sb.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(fullPhone) + "</PhoneNumber>");
        sb.append("</PhoneExistOnPack>");
        return sb.toString();
    }
}
