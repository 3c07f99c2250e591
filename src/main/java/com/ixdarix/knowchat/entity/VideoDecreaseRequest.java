/*
 * Holds a video ID and a video member ID and turns them into the VideoDecrease URL and XML body;
 * sending and reading the reply happen outside this class.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;


public class VideoDecreaseRequest extends BaseResponse {

    public final static String FAILURE_VIDEO_DELETED = "#FAILURE#$Video_Deleted$";

    public String serviceCode = "25_111";
    public String videoId = "";
    public String videoMemberId = "";

    public VideoDecreaseRequest() {
    }

    public VideoDecreaseRequest(String videoId, String videoMemberId) {
        this.videoMemberId = videoMemberId;
        this.videoId = videoId;
    }

    public String buildUrl() {

        // A new Unid is generated on every call, so calling buildUrl twice gives two different
        // URLs.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=VideoDecrease";
    }

    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<VideoDecreaseOnPack>");

        // A null ID passed to the constructor is written as the text null, and the no-argument
        // constructor sends empty elements.
        xmlBuffer.append("<VideoID>" + videoId + "</VideoID>");
        xmlBuffer.append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>");

        xmlBuffer.append("</VideoDecreaseOnPack>");

        return xmlBuffer.toString();

    }

}
