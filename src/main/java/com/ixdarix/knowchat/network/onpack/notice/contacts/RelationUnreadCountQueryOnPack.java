package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.network.onpack.BasicOnPack;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks how many new fans and friends the member has not seen.
 * The body is the XML of the RelationUnreadCountQuery port; the caller sends it to Port=RelationUnreadCountQuery.
 */
public class RelationUnreadCountQueryOnPack extends BasicOnPack {

    private String memberID = "";

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<RelationUnreadCountQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</RelationUnreadCountQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "RelationUnreadCountQuery";
    }
}
