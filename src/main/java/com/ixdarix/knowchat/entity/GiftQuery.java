/*
 * Builds the two requests for a member's gift data. Each get*Url method returns a service URL with
 * a new random Unid and a fixed Port name, and the matching build*Xml method returns an XML body
 * that wraps the member id. The URL and body methods share only memberId and can be called in any
 * order.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class GiftQuery {
    public String memberId = "";

    public GiftQuery(String memberId) {
        this.memberId = memberId;
    }

    public String getGiftConfigUrl() {
        String unid = UUID.randomUUID().toString();
        // Removing the hyphens from the 36-character UUID leaves 32 hex characters, which are
        // uppercased before being appended.
        unid = unid.replaceAll("-", "").toUpperCase();
        StringBuffer _url = new StringBuffer();
        _url.append(ServerConfig.serverHost)
                .append(ServerConfig.servicePath)
                .append("PortCall?Unid=")
                .append(unid)
                .append("&Port=GiftConfigurationBrowse");
        return _url.toString();
    }

    public String buildGiftConfigXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<GiftConfigurationBrowseOnPack>");
        // memberId is concatenated as it is, so a null id produces the text null inside the
        // element.
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("</GiftConfigurationBrowseOnPack>");
        return sb.toString();
    }

    public String getPackageGiftUrl() {
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();
        StringBuffer _url = new StringBuffer();
        _url.append(ServerConfig.serverHost)
                .append(ServerConfig.servicePath)
                .append("PortCall?Unid=")
                .append(unid)
                .append("&Port=MyPackageGiftBrowse");
        return _url.toString();
    }

    public String buildPackageGiftXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<MyPackageGiftBrowseOnPack>");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("</MyPackageGiftBrowseOnPack>");
        return sb.toString();
    }
}
