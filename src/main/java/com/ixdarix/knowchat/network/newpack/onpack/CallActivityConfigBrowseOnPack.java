/*
 * Request pack for the CallActivityConfigBrowse port. Callers fill its five string fields through
 * setters before use. getXml turns the whole object into JSON through the Gson from ManagerHolder.
 * The URL method builds a PortCall address with a fresh random Unid each time.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 查询拨打通话活动配置 OnPack
 */
public class CallActivityConfigBrowseOnPack extends BasicOnPack {

    /**
     * There is no constructor and no defaults, so a field whose setter was never called stays
     * null. Unlike most sibling packs, none of these start as an empty string.
     */
    private String memberID;
    private String beMemberID;
    private String callerType;//	主叫人的会员身份代码
    private String dialType;//	拨打方式
    private String callID;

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

    public void setCallID(String callID) {
        this.callID = callID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getCallActivityConfigBrowseUrl(){
        UUID uuid = UUID.randomUUID();
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=CallActivityConfigBrowse";
    }

    /**
     * The code is a fixed literal, independent of the field values.
     */
    @Override
    public String getRequestCode() {
        return "30_108";
    }
}
