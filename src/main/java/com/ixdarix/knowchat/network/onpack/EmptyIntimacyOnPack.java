/*
 * Carries the two member IDs of a 空窗区 query, hands the whole object to the shared Gson for the
 * request body, and builds the PortCall URL for port EmptyIntimacy.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 空窗区查询
 */
public class EmptyIntimacyOnPack extends BasicOnPack {

    private String memberID = "";//用户编号
    private String beMemberID = "";//被动用户编号

    public EmptyIntimacyOnPack(String memberID, String beMemberID) {
        super();
        this.memberID = memberID;
        this.beMemberID = beMemberID;
    }

    @Override
    public String getRequestCode() {
        return "16_210";
    }

    @Override
    public String getXml() {
        // Despite the method name, the body returned is JSON built by Gson from this object's
        // fields, not XML.
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    /**
     * 获取 空窗区 URL
     *
     * @return url 路径
     */
    public String getEmptyIntimacyBrowseUrl() {
        // The Unid is a random UUID with its dashes removed and upper-cased, e.g.
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123E4567E89B12D3A456426614174000, so every
        // call yields a different URL.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=EmptyIntimacy";
    }

}
