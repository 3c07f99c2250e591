package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks which invitation code belongs to this device.
 * The body is the XML of the InvitationDetailQuery port; the caller sends it to Port=InvitationDetailQuery.
 */
public class InvitationDetailQueryOnPack extends BasicOnPack {

    private String mobileUnid = "";

    public void setMobileUnid(String mobileUnid) {
        this.mobileUnid = mobileUnid;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<InvitationDetailQueryOnPack>")
                .append("<MobileUnid>" + XmlEscapeUtils.escapeXml(mobileUnid) + "</MobileUnid>")
                .append("</InvitationDetailQueryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "InvitationDetailQuery";
    }
}
