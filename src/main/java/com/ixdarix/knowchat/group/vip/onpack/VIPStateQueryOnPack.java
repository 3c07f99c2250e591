package com.ixdarix.knowchat.group.vip.onpack;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;
import java.util.UUID;

/**
 * Asks for the member's VIP/SVIP state.
 * The body is the XML of the VIPStateQuery port; the caller sends it to Port=VIPStateQuery.
 */
public class VIPStateQueryOnPack extends BasicOnPack {

    private String memberID = "";

    public VIPStateQueryOnPack() {
    }

    public VIPStateQueryOnPack(String memberID) {
        this.memberID = memberID;
    }


    public String getVIPStateQueryUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.SERVER_HOST + ServerConfig.SERVER_PATH + "PortCall?Unid=" + unid + "&Port=VIPStateQuery";
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VIPStateQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</VIPStateQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "VIPStateQuery";
    }
}
