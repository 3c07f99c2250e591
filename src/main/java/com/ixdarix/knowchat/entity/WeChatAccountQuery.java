/*
 * Builds the request asking whether a member has a linked WeChat account: getUrl gives the
 * endpoint with a fresh Unid and toXml wraps the member ID.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.AppConstants;

/**
 * 微信账号查询提交实体
 */
public class WeChatAccountQuery {
    /**
     * Param Constructor
     */
    public WeChatAccountQuery(String memberId) {
        this.memberId = memberId;
    }

    public final String messageCode = "16_156";     //功能代码
    public String memberId = "";                        //会员ID，全局唯一

    /**
     * 获取提交的请求地址
     */
    public String getUrl() {
        return AppConstants.serverUrl + AppConstants.servicePath + "PortCall?Unid=" +
                java.util.UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=WeChatAccountQuery";
    }

    /**
     * 转换成请求XML字符串
     */
    public String toXml() {
        // memberId is concatenated unescaped; a null value is written as the text null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<WeChatAccountQueryOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</WeChatAccountQueryOnPack>")
                .toString();
    }

}
