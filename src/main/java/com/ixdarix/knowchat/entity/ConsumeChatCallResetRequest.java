/*
 * Builds the URL and XML body for the ConsumeChatCallReset port from a call ID and the two call
 * parties, and sends nothing itself. buildUrl and buildXml do not depend on each other and can be
 * called in either order.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;


public class ConsumeChatCallResetRequest extends BaseResponse {

    public String callId = "";
    public String dialer = "";
    public String picker = "";

    public ConsumeChatCallResetRequest(String callId, String dialer, String picker) {
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
    }

    public String buildUrl() {

        // Each call makes a fresh random UUID, removes its four hyphens and uppercases it, giving
        // 32 hex characters. For example, 123e4567-e89b-… becomes 123E4567E89B…, so each URL
        // carries its own Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=ConsumeChatCallReset";
    }

    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<ConsumeChatCallResetOnPack>");

        // Values are concatenated as they are, so a null passed to the constructor appears as the
        // text null inside the element.
        xmlBuffer.append("<CallID>" + callId + "</CallID>");
        xmlBuffer.append("<Dialer>" + dialer + "</Dialer>");
        xmlBuffer.append("<Picker>" + picker + "</Picker>");

        xmlBuffer.append("</ConsumeChatCallResetOnPack>");

        return xmlBuffer.toString();

    }


}
