/*
 * Builds the request that links WeChat identity data to a member: the constructor takes all four
 * values, getUrl gives the endpoint with a fresh Unid, and toXml writes them into the request
 * body.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * 微信账号增加提交实体
 */
public class WeChatAccountIncrease {
    /**
     * Param Constructor
     */
    public WeChatAccountIncrease(String memberId, String unionId, String openId, String weChatNickName) {
        // Arguments are stored as given, replacing the empty-string defaults; a null argument
        // stays null.
        this.memberId = memberId;
        this.unionId = unionId;
        this.openId = openId;
        this.weChatNickName = weChatNickName;
    }


    /**
     * Final, so every instance reports the same function code.
     */
    public final String messageCode = "16_157";     //功能代码
    public String memberId = "";                        //会员ID，全局唯一
    public String unionId = "";                  //微信UnionID
    public String openId = "";           //微信OpenID
    public String weChatNickName = "";

    /**
     * 获取提交的请求地址
     */
    public String getUrl() {
        // Unid is a random UUID with hyphens removed and letters upper-cased, new on every call.
        return AppConstants.serverUrl + AppConstants.servicePath + "PortCall?Unid=" +
                java.util.UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=WeChatAccountIncrease";
    }

    /**
     * 转换成请求XML字符串
     */
    public String toXml() {
        // The three WeChat fields go through XmlEscapeUtils.encode, while MemberID is written as it
        // is.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<WeChatAccountIncreaseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<UnionID>" + XmlEscapeUtils.escapeXml(unionId) + "</UnionID>")
                .append("<OpenID>" + XmlEscapeUtils.escapeXml(openId) + "</OpenID>")
                .append("<WeChatNickName>" + XmlEscapeUtils.escapeXml(weChatNickName) + "</WeChatNickName>")
                .append("</WeChatAccountIncreaseOnPack>")
                .toString();
    }

}
