/*
 * Holds five strings that are set once in the constructor, since the class has no setters, and
 * turns them into JSON text through the Gson instance from ManagerHolder.
 * getVIPWeiXinPaySendIncreaseUrl supplies the matching PortCall URL for the
 * VIPAndroidWeiXinPaySendIncrease port.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.NetworkTag;

import java.util.UUID;

public class VIPAndroidWeiXinPaySendIncreaseOnPack extends BasicOnPack implements NetworkTag {

    private String MemberID;
    private String Total_Fee;
    private String MonthNum;
    private String chargeAccess;
    private String chargeScene;

    public VIPAndroidWeiXinPaySendIncreaseOnPack(String memberID, String total_fee, String monthNum, String chargeAccess, String chargeScene) {
        MemberID = memberID;
        Total_Fee = total_fee;
        MonthNum = monthNum;
        this.chargeAccess = chargeAccess;
        this.chargeScene = chargeScene;
    }

    public String getVIPWeiXinPaySendIncreaseUrl(){
        // Each call makes a new identifier: a random UUID has 36 characters, and removing its 4
        // dashes leaves 32 upper-case hex digits, which are sent as Unid.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.SERVER_HOST + ServerConfig.SERVER_PATH + "PortCall?Unid=" + uuid + "&Port=VIPAndroidWeiXinPaySendIncrease";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "16_202";
    }

}
