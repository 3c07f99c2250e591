/*
 * Request pack for the GiftGenerate port. memberID and callID are set through setters, getXml
 * serializes them to JSON, and the URL method builds the endpoint with a random Unid.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 获得礼包 OnPack
 */
public class GiftGenerateOnPack extends BasicOnPack {

    /**
     * With no constructor, both IDs stay empty strings unless their setters run before getXml.
     */
    private String memberID = "";
    private String callID  = "";

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getGiftGenerateUrl(){
        UUID uuid = UUID.randomUUID();
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=GiftGenerate";
    }

    @Override
    public String getRequestCode() {
        return "30_110";
    }
}
