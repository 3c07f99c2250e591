/*
 * Request pack that reads a member's notice switches. getXml serializes the memberID field to JSON
 * through the shared Gson. The URL method targets the BrowseNoticeSwitchs port with a new Unid on
 * every call, and getRequestCode returns this pack's fixed code.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 查询通知开关 OnPack
 */
public class BrowseNoticeSwitchsOnPack extends BasicOnPack {

    private String memberID = "";

    public BrowseNoticeSwitchsOnPack(String memberID) {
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

    public String getBrowseNoticeSwitchsUrl(){
        UUID uuid = UUID.randomUUID();
        // A random UUID string has 36 characters. Dropping its 4 hyphens and uppercasing leaves 32
        // hex characters, so two calls give two different Unid values.
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=BrowseNoticeSwitchs";
    }

    @Override
    public String getRequestCode() {
        return "28_125";
    }
}
