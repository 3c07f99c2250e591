/*
 * Sends a member ID to the AppWordConfigBrowseNew port: getXml serializes this object with the
 * shared Gson, and the URL method adds a fresh upper-case Unid.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 询当前时刻当前用户可以浏览到的应用配置字体链接。
 */
public class AppWordConfigBrowseNewOnPack extends BasicOnPack {

    /** 用户ID*/
    private String MemberID = "";

    public AppWordConfigBrowseNewOnPack(String memberID) {
        MemberID = memberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    @Override
    public String getXml() {

        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getAppWordConfigBrowseNewUrl() {
        // Hyphens are stripped from a new random UUID on each call, leaving 32 upper-case hex
        // characters.
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.pathPrefix + "PortCall?Unid=" + Unid + "&Port=AppWordConfigBrowseNew";
    }

    @Override
    public String getRequestCode() {
        return "11_149";
    }
}
