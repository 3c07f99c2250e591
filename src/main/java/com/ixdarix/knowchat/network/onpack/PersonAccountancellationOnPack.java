/*
 * Request pack for account cancellation that carries a member ID and nickname, serializes them to
 * JSON through the shared Gson, and targets port PersonAccountancellation under code 17_122.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 账户注销
 */
public class PersonAccountancellationOnPack extends BasicOnPack{

    /**
     * There are no defaults and no setters, so both values come only from the constructor, and a
     * null passed there stays null.
     */
    private String memberID;
    private String nickName;

    public PersonAccountancellationOnPack(String memberID, String nickName) {
        this.memberID = memberID;
        this.nickName = nickName;
    }


    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    /**
     * 获取 账户注销  URL
     * @return url 路径
     */
    public String getPersonAccountancellationUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=PersonAccountancellation";
    }

    @Override
    public String getRequestCode() {
        return "17_122";
    }
}
