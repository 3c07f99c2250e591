/*
 * Builds the URL and XML body for querying one notice by id; it only prepares the strings and
 * sends nothing itself.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class SingleNoticeQueryRequest {
    public final String requestCode = "14_112";
    public String noticeId = "";

    public SingleNoticeQueryRequest(String noticeId) {
        super();
        this.noticeId = noticeId;
    }

    public String buildUrl() {
        // A fresh 32-character uppercase hex id, made from a random UUID with its hyphens removed,
        // is placed in Unid on every call, so two calls yield different URLs.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuffer url = new StringBuffer();
        url.append(ServerConfig.baseUrl)
                .append(ServerConfig.apiRoot)
                .append("PortCall?Unid=")
                .append(unid)
                .append("&Port=NoticeSingleQuery");
        return url.toString();
    }

    public String buildXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<NoticeSingleQueryOnPack>");
        buffer.append("<NoticeID>").append(noticeId).append("</NoticeID>");
        buffer.append("</NoticeSingleQueryOnPack>");
        return buffer.toString();
    }


}
