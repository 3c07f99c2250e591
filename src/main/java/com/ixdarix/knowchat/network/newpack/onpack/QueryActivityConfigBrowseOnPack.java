/*
 * Request pack for the QueryActivityConfigBrowse port. It carries the same member, beMemberID,
 * caller type and dial type fields as CallActivityConfigBrowseOnPack, but has no callID, defaults
 * to empty strings and takes all four values in its constructor. getXml serializes to JSON, and
 * the URL method adds a random Unid.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 查询活动配置 OnPack
 */
public class QueryActivityConfigBrowseOnPack extends BasicOnPack {

    private String memberID = "";
    private String beMemberID  = "";
    private String callerType  = "";//	主叫人的会员身份代码
    private String dialType = "";//	拨打方式

    /**
     * All four parameters are Strings in the order memberID, beMemberID, callerType, dialType. A
     * transposition compiles silently and only shows up in the sent JSON.
     */
    public QueryActivityConfigBrowseOnPack(String memberID, String beMemberID, String callerType, String dialType) {
        this.memberID = memberID;
        this.beMemberID = beMemberID;
        this.callerType = callerType;
        this.dialType = dialType;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setBeMemberID(String beMemberID) {
        this.beMemberID = beMemberID;
    }

    public void setCallerType(String callerType) {
        this.callerType = callerType;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getQueryActivityConfigBrowseUrl(){
        UUID uuid = UUID.randomUUID();
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=QueryActivityConfigBrowse";
    }

    /**
     * This fixed code differs from the one CallActivityConfigBrowseOnPack returns, even though the
     * fields largely overlap.
     */
    @Override
    public String getRequestCode() {
        return "30_104";
    }
}
