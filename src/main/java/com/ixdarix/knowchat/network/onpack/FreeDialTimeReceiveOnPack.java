/*
 * Request pack for claiming free call time: it holds one member ID, serializes itself to JSON
 * through the shared Gson, and builds a PortCall URL for port FreeDialTimeReceive with a new
 * random Unid on each call.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 领取免费通话时长
 */
public class FreeDialTimeReceiveOnPack  extends BasicOnPack {

    private String memberID = "";//用户编号

    /**
     * There is no explicit super() here, but Java still runs BasicOnPack's no-argument constructor
     * before this assignment.
     */
    public FreeDialTimeReceiveOnPack(String memberID) {
        this.memberID = memberID;
    }

    /**
     * 获取 memberID
     *
     * @return memberID
     */
    public String getMemberID() {
        return memberID;
    }

    /**
     * 设置 memberID
     *
     * @param memberID
     */
    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getRequestCode() {
        return "11_146";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    /**
     * 获取 领取免费通话时长 URL
     *
     * @return url 路径
     */
    public String getFreeDialTimeReceiveUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=FreeDialTimeReceive";
    }
}
