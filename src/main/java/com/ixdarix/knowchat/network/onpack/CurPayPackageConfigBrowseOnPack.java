package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the recharge packages.
 * The body is the XML of the CurPayPackageConfigBrowse port; the caller sends it to Port=CurPayPackageConfigBrowse.
 */
public class CurPayPackageConfigBrowseOnPack extends BasicOnPack {

    private String memberID = "";

    public CurPayPackageConfigBrowseOnPack() {
    }

    public CurPayPackageConfigBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CurPayPackageConfigBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</CurPayPackageConfigBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "CurPayPackageConfigBrowse";
    }
}
