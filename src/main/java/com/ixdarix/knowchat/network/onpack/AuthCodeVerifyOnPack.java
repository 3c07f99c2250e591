package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * 验证验证码是否有效。
 */
public class AuthCodeVerifyOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "11_116";

    /** 手机号码*/
    public String phoneNumber = "";

    /** 验证码类型*/
    public String authType = "";

    /** 验证码*/
    public String authCode = "";

    /**
     * The phone number and the code go through XmlEscapeUtils.escape, and authType is appended as is.
     * All fields default to "", so an unset one gives an empty element.
     */
    @Override
    public String getXml() {

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AuthCodeVerifyOnPack>");
        sb.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>");
        sb.append("<AuthType>" + authType + "</AuthType>");
        sb.append("<AuthCode>" + XmlEscapeUtils.escapeXml(authCode) + "</AuthCode>");
        sb.append("</AuthCodeVerifyOnPack>");

        return sb.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
