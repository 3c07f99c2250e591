package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * MemberBlacklistDecrease: MemberID acts on BeMemberID.
 * The body is the XML of the MemberBlacklistDecrease port; the caller sends it to Port=MemberBlacklistDecrease.
 */
public class MemberBlacklistDecreaseOnPack extends BasicOnPack {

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
                .append("<MemberBlacklistDecreaseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<BeMemberID>" + XmlEscapeUtils.escapeXml(beMemberID) + "</BeMemberID>")
                .append("</MemberBlacklistDecreaseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "MemberBlacklistDecrease";
    }
}
