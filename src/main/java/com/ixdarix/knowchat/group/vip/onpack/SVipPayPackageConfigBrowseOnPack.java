package com.ixdarix.knowchat.group.vip.onpack;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;
import java.util.UUID;

/**
 * Asks for the SVIP packages.
 * The body is the XML of the SVipPayPackageConfigBrowse port; the caller sends it to Port=SVipPayPackageConfigBrowse.
 */
public class SVipPayPackageConfigBrowseOnPack extends BasicOnPack {

    private String memberID = "";

    public SVipPayPackageConfigBrowseOnPack() {
    }

    public SVipPayPackageConfigBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }


    public String getSVipPayPackageConfigBrowseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.SERVER_HOST + ServerConfig.SERVER_PATH + "PortCall?Unid=" + unid + "&Port=SVipPayPackageConfigBrowse";
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SVipPayPackageConfigBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</SVipPayPackageConfigBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "SVipPayPackageConfigBrowse";
    }
}
