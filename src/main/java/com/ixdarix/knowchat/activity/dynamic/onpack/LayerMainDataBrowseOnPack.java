/*
 * Builds the request for a first-level layer of the dynamic home page, picked by the member id and
 * mainID given to the constructor. There are no setters, so both fields are fixed once the object
 * is built. getXml turns them into JSON with the shared Gson, and getLayerMainDataBrowseUrl adds a
 * fresh upper-case Unid on each call.
 */
package com.ixdarix.knowchat.activity.dynamic.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * <p/>
 * 文件描述：动态首页首级分层查询
 */

@SuppressWarnings("unused")
public class LayerMainDataBrowseOnPack extends BasicOnPack {

    private String memberID =""; //用户编号
    private String mainID =""; //动态首级模块编号


    public LayerMainDataBrowseOnPack(String memberID,String mainID){
        this.memberID = memberID;
        this.mainID = mainID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getLayerMainDataBrowseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.hostUrl + ServerConfig.appPath + "PortCall?Unid=" + unid + "&Port=LayerMainDataBrowse";
    }

    @Override
    public String getRequestCode() {
        return "12_128";
    }
}
