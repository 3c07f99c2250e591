/*
 * Queries the bottom taskbar configuration for one member: getXml serializes this object with
 * ManagerHolder's Gson, and getBottomTaskbarConfigBrowseUrl targets the BottomTaskbarConfigBrowse
 * port.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 向服务器请求底部导航（任务栏）当前配置信息。
 */
public class BottomTaskbarConfigBrowseOnPack extends BasicOnPack {

    /** 用户ID*/
    private String memberID = "";

    public BottomTaskbarConfigBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getBottomTaskbarConfigBrowseUrl() {
        // Each call draws a new UUID, strips its four hyphens and upper-cases it, so the Unid is
        // 32 hex characters and differs between calls.
        String unind = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.pathPrefix + "PortCall?Unid=" + unind + "&Port=BottomTaskbarConfigBrowse";
    }

    @Override
    public String getRequestCode() {
        return "16_139";
    }

}
