/*
 * Builds a request, keyed by member ID and a partition unid, for the CallWaitForImagesBrowse port.
 * getXml turns the object's fields into the JSON request body through the shared Gson instance.
 * getCallWaitForImagesBrowseUrl adds a fresh random Unid to the PortCall address, and the request
 * code is 13_123.
 */
package com.ixdarix.knowchat.group.consume.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * 功能：大轮播图 轮播图  请求对象</br>
 */
public class CallWaitForImagesBrowseOnPack extends BasicOnPack {
    private String memberID = "";//用户ID
    /**
     * Partition identifier that selects which image sets the server returns.
     */
    private String unid = "";//栏目分区ID
    @Override
    public String getRequestCode() {
        return "13_123";
    }


    public CallWaitForImagesBrowseOnPack(String memberID,String unid) {
        this.memberID = memberID;
        this.unid = unid;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getCallWaitForImagesBrowseUrl(){
        // The Unid is regenerated on every call, so two URLs built for the same request differ
        // only in this value.
        String randomUnid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?Unid=" + randomUnid + "&Port=" + "CallWaitForImagesBrowse";
    }
}
