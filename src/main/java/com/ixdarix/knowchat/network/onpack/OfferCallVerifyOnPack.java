package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Checks, before a call, that Dialer may call Picker in ChatType (PV video, PA voice).
 * The body is the XML of the OfferCallVerify port; the caller sends it to Port=OfferCallVerify.
 */
public class OfferCallVerifyOnPack extends BasicOnPack {

    private String dialer = "";
    private String picker = "";
    private String chatType = "";
    private String videoPrice = "";
    private String audioPrice = "";
    private String freePickTime = "";
    private String sourceType = "";

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setAudioPrice(String audioPrice) {
        this.audioPrice = audioPrice;
    }

    public void setFreePickTime(String freePickTime) {
        this.freePickTime = freePickTime;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<OfferCallVerifyOnPack>")
                .append("<Dialer>" + XmlEscapeUtils.escapeXml(dialer) + "</Dialer>")
                .append("<Picker>" + XmlEscapeUtils.escapeXml(picker) + "</Picker>")
                .append("<ChatType>" + XmlEscapeUtils.escapeXml(chatType) + "</ChatType>")
                .append("<VideoPrice>" + XmlEscapeUtils.escapeXml(videoPrice) + "</VideoPrice>")
                .append("<AudioPrice>" + XmlEscapeUtils.escapeXml(audioPrice) + "</AudioPrice>")
                .append("<FreePickTime>" + XmlEscapeUtils.escapeXml(freePickTime) + "</FreePickTime>")
                .append("<SourceType>" + XmlEscapeUtils.escapeXml(sourceType) + "</SourceType>")
                .append("</OfferCallVerifyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "OfferCallVerify";
    }
}
