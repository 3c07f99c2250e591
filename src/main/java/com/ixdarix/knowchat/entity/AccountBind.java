/*
 * Builds the request for browsing a member's account bindings. getBrowseUrl gives a port-call
 * address with a fresh random Unid on each call, and buildBrowseXml wraps memberId in an
 * AccountBindBrowseOnPack body; the two methods are independent and can be called in any order.
 */
package com.ixdarix.knowchat.entity;

import java.util.UUID;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 会员第三方账号绑定信息
 * <P/>FileName：AccountBind.java
 */
public class AccountBind{
    /**
     * 端口
     */
    public final String bindCode = "16_135";
    /**
     * 会员标示
     */
    public String memberId = "" ;


    /**
     * 构建实例
     * @param memberId 会员标示
     */
    public AccountBind(String memberId) {
        this.memberId = memberId;
    }

    /**
     * 返回浏览请求路由
     * @return url
     */
    public String getBrowseUrl() {
        // A random UUID with its hyphens removed and upper-cased gives 32 characters, so every
        // call returns a different URL even for the same instance.
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverUrl+ ServerConfig.servicePath + "PortCall?Unid=" + unid +"&Port=AccountBindBrowse" ;
    }
    /**
     * 返回浏览请求XML
     * @return xml
     */
    public String buildBrowseXml() {
        StringBuffer browseXml = new StringBuffer();
        browseXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AccountBindBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</AccountBindBrowseOnPack>");
        return browseXml.toString();
    }

}
