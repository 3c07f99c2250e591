/*
 * Carries one member ID for browsing an intimacy interaction area. The same JSON body from getXml
 * serves both areas. The caller picks the male or female area by which URL method it calls, and
 * the two URLs differ only in their Port value and their random Unid.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 男性亲密互动区或女性亲密互动区浏览
 */
public class IntimacyBrowseOnPack extends BasicOnPack {

    private String memberID = "";//会员编号

    public IntimacyBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getRequestCode() {
        return "16_205";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }


    /**
     * 获取 男性亲密互动区浏览 URL
     *
     * @return url 路径
     */
    public String getMaleIntimacyBrowseUrl() {
        // Each URL call draws its own random Unid, so the male and female URLs from one pack
        // differ in Unid as well as in Port.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=MaleIntimacyBrowse";
    }

    /**
     * 获取 女性亲密互动区浏览 URL
     *
     * @return url 路径
     */
    public String getFemaleIntimacyBrowseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=FemaleIntimacyBrowse";
    }

}
