/*
 * Wraps a long URL for a short-link request: getXml serializes the object as JSON through the
 * shared Gson, and getGenerateShortChainUrl gives the PortCall endpoint for port
 * GenerateShortChain.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 生成短连接
 */
public class GenerateShortChainOnPack extends BasicOnPack {

    /**
     * The URL to shorten is carried in the JSON body, not appended to the PortCall URL built
     * below.
     */
    private String primaryUrl = "";

    public GenerateShortChainOnPack(String primaryUrl) {
        this.primaryUrl = primaryUrl;
    }

    @Override
    public String getRequestCode() {
        return "11_148";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }


    /**
     * 获取 生成短链接  请求路径
     *
     * @return url 路径
     */
    public String getGenerateShortChainUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=GenerateShortChain";
    }

    public void setPrimaryUrl(String primaryUrl) {
        this.primaryUrl = primaryUrl;
    }

    public String getPrimaryUrl() {
        return primaryUrl;
    }
}
