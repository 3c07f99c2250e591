/*
 * Carries a caller ID and a recommended user's ID for a profile-browse request with code 12_120.
 * getXml, despite its name, serialises the pack to JSON with the shared Gson instance. The class
 * also builds the endpoint URL for that request.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.NetworkTag;

import java.util.UUID;

/**
 * @description 浏览热门（推荐）用户资料
 */
public class ProvideRecommendUserBrowseOnPack extends BasicOnPack implements NetworkTag {

    private String dialer;      // 主叫id
    private String picker;      //热门推荐用户id

    public ProvideRecommendUserBrowseOnPack(String dialer, String picker) {
        this.dialer = dialer;
        this.picker = picker;
    }

    /**
     * Each call makes a new Unid from a random UUID with the hyphens removed and the letters
     * upper-cased. For example, 123e4567-e89b-12d3-a456-426614174000 becomes
     * 123E4567E89B12D3A456426614174000. The URL is then BASE_URL, then SERVICE_PATH, then
     * PortCall?Unid=<that value>&Port=ProvideRecommendUserBrowse.
     */
    public String getProvideUserBrowseUrl(){
        StringBuffer urlString = new StringBuffer();
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();

        urlString.append(ServerConfig.BASE_URL)
                .append(ServerConfig.SERVICE_PATH).append("PortCall?Unid=")
                .append(unid).append("&Port=").append("ProvideRecommendUserBrowse");
        return urlString.toString();
    }

    @Override
    public String getRequestCode() {
        return "12_120";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getDialer() {
        return dialer;
    }

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public String getPicker() {
        return picker;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }
}
