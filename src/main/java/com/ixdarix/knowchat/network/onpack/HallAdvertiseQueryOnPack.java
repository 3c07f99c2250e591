package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks for the hall advertisements of one place (e.g. ChargeAdvertise).
 * The body is the XML of the HallAdvertiseQuery port; the caller sends it to Port=HallAdvertiseQuery.
 */
public class HallAdvertiseQueryOnPack extends BasicOnPack {

    private String memberID = "";
    private String advertiseType = "";

    public HallAdvertiseQueryOnPack() {
    }

    public HallAdvertiseQueryOnPack(String memberID, String advertiseType) {
        this.memberID = memberID;
        this.advertiseType = advertiseType;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HallAdvertiseQueryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<AdvertiseType>" + XmlEscapeUtils.escapeXml(advertiseType) + "</AdvertiseType>")
                .append("</HallAdvertiseQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "HallAdvertiseQuery";
    }
}
