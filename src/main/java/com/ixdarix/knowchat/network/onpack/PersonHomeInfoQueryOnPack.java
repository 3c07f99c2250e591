package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the home page of MemberID as seen by MyMemberID.
 * The body is the XML of the PersonHomeInfoQuery port; the caller sends it to Port=PersonHomeInfoQuery.
 */
public class PersonHomeInfoQueryOnPack extends BasicOnPack {

    private String memberID = "";
    private String myMemberID = "";

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setMyMemberID(String myMemberID) {
        this.myMemberID = myMemberID;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PersonHomeInfoQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<MyMemberID>" + XmlEscapeUtils.escapeXml(myMemberID) + "</MyMemberID>")
                .append("</PersonHomeInfoQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "PersonHomeInfoQuery";
    }
}
