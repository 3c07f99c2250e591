package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the member's and the common mood stories.
 * The body is the XML of the PrivateAndCommStoryBrowse port; the caller sends it to Port=PrivateAndCommStoryBrowse.
 */
public class PrivateAndCommStoryBrowseOnPack extends BasicOnPack {

    private String memberID = "";

    public PrivateAndCommStoryBrowseOnPack() {
    }

    public PrivateAndCommStoryBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PrivateAndCommStoryBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</PrivateAndCommStoryBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "PrivateAndCommStoryBrowse";
    }
}
