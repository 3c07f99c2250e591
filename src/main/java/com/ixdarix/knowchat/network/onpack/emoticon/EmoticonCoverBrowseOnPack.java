/*
 * Request for the emoticon covers of one member. getXml serializes it to JSON, and it is addressed
 * by the URL from getEmoticonCoverBrowseUrl, which carries a fresh Unid on each call.
 */
package com.ixdarix.knowchat.network.onpack.emoticon;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * 获取表情封面--请求包
 * */
public class EmoticonCoverBrowseOnPack extends BasicOnPack {

    public EmoticonCoverBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }

    /**
     * The field is declared below the constructor, but Java runs the "" initializer before the
     * constructor body, so the memberID passed in is the value that stays.
     */
    private String memberID = "";

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getEmoticonCoverBrowseUrl(){
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.SERVER_HOST + ServerConfig.SERVER_PATH + "PortCall?Unid=" + uuid + "&Port=EmoticonCoverBrowse";
    }

    @Override
    public String getRequestCode() {
        return "17_124";
    }

}
