/*
 * Builds the request for a page of a member's direct inviters: a port-call URL with a fresh random
 * Unid, and an XML body with the member id and the cursor.
 */
package com.ixdarix.knowchat.entity;

import java.util.UUID;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 直接邀请人浏览
 * <P/>FileName：DirectInviterBrowse.java
 */
public class DirectInviterBrowse {
    /**
     * 端口
     */
    public final String browseCode = "15_116";
    /**
     * 会员标示
     */
    public String memberId = "";
    /**
     * 游标位置
     */
    public String cursorLocation = "";

    /**
     * 构建实例
     * @param memberId 会员标示
     * @param cursorLocation 游标位置
     */
    public DirectInviterBrowse(String memberId, String cursorLocation) {
        this.memberId = memberId;
        this.cursorLocation = cursorLocation;
    }

    /**
     * 返回浏览请求路由
     * @return url
     */
    public String getBrowseUrl() {
        // A 32-character, upper-case Unid, new on each call.
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverUrl+ServerConfig.servicePath + "PortCall?Unid=" + unid +"&Port=DirectInviterBrowse" ;
    }

    /**
     * 返回直接邀请人浏览请求XML
     * @return xml
     */
    public String buildBrowseXml() {
        // Both values are inserted unescaped. cursorLocation is a string here, so it is written
        // exactly as given, and a null value becomes the text null.
        StringBuffer browseXml = new StringBuffer();
        browseXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DirectInviterBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<CursorLocation>" +cursorLocation + "</CursorLocation>")
                .append("</DirectInviterBrowseOnPack>");
        return browseXml.toString();
    }

}
