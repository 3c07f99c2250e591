package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Sets a new password for the number, checked by the SMS code.
 * The body is the XML of the MemberPasswordModify port; the caller sends it to Port=MemberPasswordModify.
 */
public class MemberPasswordModifyOnPack extends BasicOnPack {

    private String phoneNumber = "";
    private String passWord = "";
    private String authCode = "";

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberPasswordModifyOnPack>")
                .append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>")
                .append("<PassWord>" + XmlEscapeUtils.escapeXml(passWord) + "</PassWord>")
                .append("<AuthCode>" + XmlEscapeUtils.escapeXml(authCode) + "</AuthCode>")
                .append("</MemberPasswordModifyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "MemberPasswordModify";
    }
}
