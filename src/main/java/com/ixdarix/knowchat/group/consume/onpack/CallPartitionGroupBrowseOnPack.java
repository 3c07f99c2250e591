/*
 * Builds a paged browse request from a member ID and a start index. getXml serializes the object's
 * fields to JSON through the shared Gson instance, to be used as the request body. getRequestCode
 * reports 13_122, and getCallPartitionGroupBrowseUrl builds the PortCall address for the
 * CallPartitionGroupBrowse port.
 */
package com.ixdarix.knowchat.group.consume.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * 功能：分类主界面数据  请求对象</br>
 */
public class CallPartitionGroupBrowseOnPack extends BasicOnPack {
    private String memberID = "";//用户ID
    /**
     * Paging position sent to the server; the matching response carries its own startIndex and
     * isListEnd for the next call.
     */
    private String startIndex = "";//数据开始索引
    @Override
    public String getRequestCode() {
        return "13_122";
    }


    public CallPartitionGroupBrowseOnPack(String memberID,String startIndex) {
        this.memberID = memberID;
        this.startIndex = startIndex;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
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

    public String getCallPartitionGroupBrowseUrl(){
        // A random UUID with its dashes removed and upper-cased gives a 32-character hex Unid, so
        // each call produces a different URL even for an identical request.
        String randomUnid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?Unid=" + randomUnid + "&Port=" + "CallPartitionGroupBrowse";
    }
}
