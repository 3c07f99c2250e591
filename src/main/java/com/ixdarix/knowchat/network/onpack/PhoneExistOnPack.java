package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks whether a phone number is registered.
 * The body is the XML of the PhoneExist port; the caller sends it to Port=PhoneExist.
 */
public class PhoneExistOnPack extends BasicOnPack {

    private String phoneNumber = "";

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PhoneExistOnPack>")
                .append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>")
                .append("</PhoneExistOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "PhoneExist";
    }
}
