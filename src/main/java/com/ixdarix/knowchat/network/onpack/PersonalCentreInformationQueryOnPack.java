package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the data of the Mine page.
 * The body is the XML of the PersonalCentreInformationQuery port; the caller sends it to Port=PersonalCentreInformationQuery.
 */
public class PersonalCentreInformationQueryOnPack extends BasicOnPack {

    private String memberID = "";

    public PersonalCentreInformationQueryOnPack() {
    }

    public PersonalCentreInformationQueryOnPack(String memberID) {
        this.memberID = memberID;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PersonalCentreInformationQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</PersonalCentreInformationQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "PersonalCentreInformationQuery";
    }
}
