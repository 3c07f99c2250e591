package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the invite page of a member.
 * The body is the XML of the InvitationPageInfoQuery port; the caller sends it to Port=InvitationPageInfoQuery.
 */
public class InvitationPageInfoQueryOnPack extends BasicOnPack {

    private String memberID = "";

    public InvitationPageInfoQueryOnPack() {
    }

    public InvitationPageInfoQueryOnPack(String memberID) {
        this.memberID = memberID;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<InvitationPageInfoQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</InvitationPageInfoQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "InvitationPageInfoQuery";
    }
}
