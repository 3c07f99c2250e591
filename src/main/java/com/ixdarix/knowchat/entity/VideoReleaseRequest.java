/*
 * Builds the VideoReleased URL and XML body for publishing a video with its cover URL, and
 * optionally a video type and content ID. The three-argument constructor leaves videoType at 0 and
 * videoContentId empty. The five-argument one delegates to it and then sets both.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;


public class VideoReleaseRequest extends BaseResponse {


    public final static String FAILURE_BAN_RELEASED = "#FAILURE#$Ban_Released$";
    public String serviceCode = "25_103";
    public String memberId = "";
    public String coverImageUrl = "";
    public String videoId = "";
    public int videoType = 0;
    public String videoContentId = "";

    public VideoReleaseRequest() {
    }

    public VideoReleaseRequest(String memberId, String coverImageUrl, String videoId) {
        this.memberId = memberId;
        this.coverImageUrl = coverImageUrl;
        this.videoId = videoId;
    }

    public VideoReleaseRequest(String memberId, String coverImageUrl, String videoId, int videoType, String videoContentId) {
        // Delegates so that the three shared fields are set in one place before the two extra ones
        // are stored.
        this(memberId, coverImageUrl, videoId);

        this.videoType = videoType;
        this.videoContentId = videoContentId;
    }

    public String buildUrl() {

        // A fresh 32-character uppercase Unid is made on every call.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=VideoReleased";
    }

    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<VideoReleasedOnPack>");

        xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");
        // Only the cover URL passes through XmlEscapeUtils.formatUrl. The other values are inserted as
        // given.
        xmlBuffer.append("<CoverURL>" + XmlEscapeUtils.escapeXml(coverImageUrl) + "</CoverURL>");
        xmlBuffer.append("<VideoID>" + videoId + "</VideoID>");
        // With the three-argument constructor this writes VideoType 0, followed by an empty
        // VideoContentID element.
        xmlBuffer.append("<VideoType>" + videoType + "</VideoType>");
        xmlBuffer.append("<VideoContentID>" + videoContentId + "</VideoContentID>");

        xmlBuffer.append("</VideoReleasedOnPack>");

        return xmlBuffer.toString();

    }

}
