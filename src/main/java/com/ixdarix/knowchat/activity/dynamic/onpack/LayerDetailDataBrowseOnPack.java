/*
 * Builds the paged request for one second-level layer of the dynamic home page. The constructor
 * fills all four fields, and the setters can change them later. One instance can therefore ask for
 * a later page: change startIndex, then call getXml again, which serializes the current fields to
 * JSON with the shared Gson. getLayerDetailDataBrowseUrl adds a new random Unid on every call.
 */
package com.ixdarix.knowchat.activity.dynamic.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * <p/>
 * 文件描述：动态首页次级分层查询OnPack类
 */

@SuppressWarnings("unused")
public class LayerDetailDataBrowseOnPack extends BasicOnPack {
    /**
     * Each field starts as an empty string, but the constructor overwrites all four, so a null
     * argument replaces that default.
     */
    private String detailID =""; //动态次级模块编号
    private String memberID =""; //用户编号
    private String startIndex =""; //开始索引
    private String filed1 =""; //保留字

    public void setFiled1(String filed1) {
        this.filed1 = filed1;
    }

    public void setDetailID(String detailID) {
        this.detailID = detailID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public LayerDetailDataBrowseOnPack(String detailID, String memberID, String startIndex, String filed1){
        this.detailID = detailID;
        this.memberID = memberID;
        this.startIndex = startIndex;
        this.filed1 = filed1;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getLayerDetailDataBrowseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.hostUrl + ServerConfig.appPath + "PortCall?Unid=" + unid + "&Port=LayerDetailDataBrowse";
    }

    @Override
    public String getRequestCode() {
        return "12_129";
    }
}
