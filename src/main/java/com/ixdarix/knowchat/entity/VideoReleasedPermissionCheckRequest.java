/*
 * Builds the VideoReleasedPermissionCheck URL and an XML body holding only the member ID. It
 * declares two failure marker strings: Ban_Released, which VideoReleaseRequest also declares, and
 * Released_Limit.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;


public class VideoReleasedPermissionCheckRequest extends BaseResponse {

    public final static String FAILURE_BAN_RELEASED = "#FAILURE#$Ban_Released$";
    public final static String FAILURE_RELEASED_LIMIT = "#FAILURE#$Released_Limit$";

    public String serviceCode = "25_104";
    public String memberId = "";

    public VideoReleasedPermissionCheckRequest() {
    }

    public VideoReleasedPermissionCheckRequest(String memberId) {
        this.memberId = memberId;
    }

    public String buildUrl() {

        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=VideoReleasedPermissionCheck";
    }

    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<VideoReleasedPermissionCheckOnPack>");

        // An unset memberId is sent as an empty element, and a null one as the text null.
        xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");

        xmlBuffer.append("</VideoReleasedPermissionCheckOnPack>");

        return xmlBuffer.toString();

    }

}
