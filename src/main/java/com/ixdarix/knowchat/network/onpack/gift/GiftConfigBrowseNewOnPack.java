/*
 * Request for the gift configuration of one member. memberID is set in the constructor and may be
 * replaced with setMemberID, getXml serializes the object to JSON, and getGiftConfigBrowseNewUrl
 * builds the PortCall URL for the GiftConfigBrowseNew port.
 */
package com.ixdarix.knowchat.network.onpack.gift;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

public class GiftConfigBrowseNewOnPack extends BasicOnPack {

    private String memberID = "";

    public GiftConfigBrowseNewOnPack(String memberID) {
        this.memberID = memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getGiftConfigBrowseNewUrl() {
        // Unid is a fresh random UUID with its dashes stripped and its letters upper-cased, 32
        // characters in all.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.SERVER_HOST + ServerConfig.SERVER_PATH + "PortCall?Unid=" + uuid + "&Port=GiftConfigBrowseNew";
    }

    @Override
    public String getRequestCode() {
        return "15_137";
    }

}
