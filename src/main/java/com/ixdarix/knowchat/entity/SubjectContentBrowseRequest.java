/*
 * Builds the request for the subject-content list: a URL naming the SubjectContentBrowse port and
 * an XML body that carries only the member ID. Neither method changes state.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 获取内容题目请求参数
 *
 */
public class SubjectContentBrowseRequest {

    // 会员的唯一标识ID
    public String memberId = "";

    /**
     * 构造方法，并且初始化字段
     *
     * @param memberId 会员的唯一标识ID。
     */
    public SubjectContentBrowseRequest(String memberId) {
        this.memberId = memberId;

    }

    /**
     * 创建请求URL
     *
     * @return
     */
    public String createRequestUrl() {
        // Each call gets a fresh 32-character upper-case hex Unid, made by stripping the dashes
        // from a random UUID.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=SubjectContentBrowse";
        return url;
    }


    /**
     * 创建请求消息体
     *
     * @return
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<SubjectContentBrowseOnPack>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("</SubjectContentBrowseOnPack>");
        return xml.toString();
    }
}
