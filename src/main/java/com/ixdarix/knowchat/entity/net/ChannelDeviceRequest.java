/*
 * Holds a channel code, device id and muid and turns them into the address and XML body of the
 * ChannelDeviceIncrease port call; the caller sets the public fields before toXml.
 */
package com.ixdarix.knowchat.entity.net;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

public class ChannelDeviceRequest {
    public String channelCode = "";
    public String deviceId = "";
    public String muid = "";

    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        // A fresh 32-character uppercase id on every call.
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=ChannelDeviceIncrease");
        return sb.toString();
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<ChannelDeviceIncreaseOnPack>");
        // Only muid is escaped; channelCode and deviceId are written as they are.
        sb.append("<ChannelCode>" + channelCode + "</ChannelCode>");
        sb.append("<DeviceID>" + deviceId + "</DeviceID>");
        sb.append("<Muid>" + XmlEscapeUtils.escapeXml(muid) + "</Muid>");
        sb.append("</ChannelDeviceIncreaseOnPack>");
        return sb.toString();
    }
}
