/*
 * Builds the request for the home page main configuration. getXml turns this object's one memberID
 * field into JSON with the shared Gson instance, even though the method is named getXml.
 * getHomePageMainConfigBrowseUrl returns the port-call URL with a new Unid on each call.
 */
package com.ixdarix.knowchat.activity.dynamic.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * <p/>
 * 文件描述：动态首页主模块浏览OnPack类
 */

@SuppressWarnings("unused")
public class HomePageMainConfigBrowseOnPack extends BasicOnPack {

    private String memberID =""; //用户编号

    public HomePageMainConfigBrowseOnPack(String memberID){
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getHomePageMainConfigBrowseUrl() {
        // The random UUID's 36-character form loses its four hyphens and is upper-cased, which
        // leaves 32 characters, so each URL built here carries a new Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.hostUrl + ServerConfig.appPath + "PortCall?Unid=" + unid + "&Port=HomePageMainConfigBrowse";
    }

    @Override
    public String getRequestCode() {
        return "12_130";
    }
}
