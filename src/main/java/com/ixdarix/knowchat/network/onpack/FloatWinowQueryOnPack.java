/*
 * Carries the sender's member ID for the unified float-window query; getXml turns the object into
 * JSON through the shared Gson, and getFloatWinowQueryUrl builds the PortCall URL for port
 * FloatWinowQuery with a fresh Unid.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 浮窗统一查询
 */

public class FloatWinowQueryOnPack extends BasicOnPack {

    private String memberID = "";//发送方MemberID

    public FloatWinowQueryOnPack(String memberID) {
        super();
        this.memberID = memberID;
    }

    /**
     * memberID can be replaced after construction, so one pack can be pointed at another member
     * before it is serialized again.
     */
    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getRequestCode() {
        return "12_124";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    /**
     * 获取 浮窗查询 URL
     *
     * @return url 路径
     */
    public String getFloatWinowQueryUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=FloatWinowQuery";
    }

}
