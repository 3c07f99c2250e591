/*
 * Request pack for the SayHelloRecommendGoddessBrowse port. It carries only a member ID, which
 * getXml serializes to JSON through the shared Gson. The URL method builds a PortCall address with
 * a new Unid per call.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 查询打招呼推荐的女神列表 OnPack
 */
public class SayHelloRecommendGoddessBrowseOnPack extends BasicOnPack {

    /**
     * There is no default value, so the field holds whatever the constructor or the setter last
     * received, including null.
     */
    private String memberID;

    public SayHelloRecommendGoddessBrowseOnPack(String memberID) {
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

    public String getSayHelloRecommendGoddessBrowseUrl(){
        UUID uuid = UUID.randomUUID();
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=SayHelloRecommendGoddessBrowse";
    }
    @Override
    public String getRequestCode() {
        return "12_131";
    }
}
