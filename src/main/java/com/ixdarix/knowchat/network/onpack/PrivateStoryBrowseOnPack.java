package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the member's own mood stories.
 * The body is the XML of the PrivateStoryBrowse port; the caller sends it to Port=PrivateStoryBrowse.
 */
public class PrivateStoryBrowseOnPack extends BasicOnPack {

    private String memberID = "";

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PrivateStoryBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</PrivateStoryBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "PrivateStoryBrowse";
    }
}
