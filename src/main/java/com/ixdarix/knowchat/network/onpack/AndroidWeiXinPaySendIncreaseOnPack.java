/*
 * Builds a WeChat Pay order request for the AndroidWeiXinPaySendIncrease port: the constructor
 * stores five caller values and tries to read the device IMEI, getXml turns the whole object into
 * JSON with ManagerHolder's shared Gson, and getWeiXinPaySendIncreaseUrl gives the endpoint with a
 * fresh Unid.
 */
package com.ixdarix.knowchat.network.onpack;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.NetworkTag;

import java.util.UUID;

/**
 * 微信充值知币下单打包。
 */
public class AndroidWeiXinPaySendIncreaseOnPack extends BasicOnPack implements NetworkTag {

    /** 用户编号。*/
    private String memberID;
    /** 商品金额。*/
    private String total_fee;
    /** 充值知币数。*/
    private String chargeknowcoin;
    /** 充值渠道。*/
    private String chargeAccess;
    /** 充值场景。*/
    private String chargeScene;

    /** 设备码。*/
    private String imei = "";

    public AndroidWeiXinPaySendIncreaseOnPack(String memberID, String total_fee, String chargeknowcoin,String chargeAccess,String chargeScene) {
        this.memberID = memberID;
        this.total_fee = total_fee;
        this.chargeknowcoin = chargeknowcoin;
        this.chargeAccess = chargeAccess;
        this.chargeScene = chargeScene;
        // Best effort: if the service lookup or getDeviceId throws, the catch only prints the
        // trace and imei keeps its "" default; a null id is also stored as "".
        try {
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            this.imei = imei == null ? "" : imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getWeiXinPaySendIncreaseUrl() {
        // A random UUID such as 1b4e28ba-2fa1-11d2-883f-0016d3cca427 loses its hyphens and becomes
        // 1B4E28BA2FA111D2883F0016D3CCA427, new on every call.
        String unind = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.pathPrefix + "PortCall?Unid=" + unind + "&Port=AndroidWeiXinPaySendIncrease";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "16_201";
    }
}
