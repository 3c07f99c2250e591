/*
 * Requests upload permission for one material code: getXml serializes the member and code to JSON,
 * and the request goes to the URL from getMaterialPowerUrl.
 */
package com.ixdarix.knowchat.entity.oss;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * <p/>
 * 素材上传权限申请
 */
public class MaterialPowerOnPack extends BasicOnPack {
    /**
     * Gson uses these field names as the JSON keys, so renaming them changes what the server
     * receives.
     */
    private String memberID = ""; // 会员ID
    private String materialCode = ""; // 素材类型编码

    /**
     * 素材上传权限申请请求
     * @param memberID 会员ID
     * @param materialCode 素材类型编码
     */
    public MaterialPowerOnPack(String memberID, String materialCode) {
        this.memberID = memberID;
        this.materialCode = materialCode;
    }

    @Override
    public String getRequestCode() {
        return "09_100";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    /**
     * A new random Unid is made on each call, so repeated calls return different URLs.
     */
    public String getMaterialPowerUrl(){
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.apiPath + "PortCall?Unid=" + unid + "&Port=MaterialPower";
    }
}
