package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the member's balance and free minutes.
 * The body is the XML of the MyBalanceQuery port; the caller sends it to Port=MyBalanceQuery.
 */
public class MyBalanceQueryOnPack extends BasicOnPack {

    private String memberID = "";

    public MyBalanceQueryOnPack() {
    }

    public MyBalanceQueryOnPack(String memberID) {
        this.memberID = memberID;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MyBalanceQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("</MyBalanceQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "MyBalanceQuery";
    }
}
