package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * MemberVisitorIncrease: MemberID acts on BeMemberID.
 * The body is the XML of the MemberVisitorIncrease port; the caller sends it to Port=MemberVisitorIncrease.
 */
public class MemberVisitorIncreaseOnPack extends BasicOnPack {

    private String memberID = "";
    private String beMemberID = "";

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setBeMemberID(String beMemberID) {
        this.beMemberID = beMemberID;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberVisitorIncreaseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<BeMemberID>" + XmlEscapeUtils.escapeXml(beMemberID) + "</BeMemberID>")
                .append("</MemberVisitorIncreaseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "MemberVisitorIncrease";
    }
}
