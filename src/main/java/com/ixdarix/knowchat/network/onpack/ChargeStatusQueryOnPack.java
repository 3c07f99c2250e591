/*
 * Asks the ChargeStatusQuery port for the state of one top-up order, identified by member, charge
 * type and out trade number; getXml serializes these three fields via the shared Gson.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 查询一条充值订单的状态。
 */
public class ChargeStatusQueryOnPack extends BasicOnPack {

    /** 用户ID*/
    private String memberID = "";
    /** 充值类型*/
    private String chargeType = "";
    /** 充值外部订单号*/
    private String outTradeNo = "";

    /**
     * Arguments are stored as given; a null one replaces the "" default.
     */
    public ChargeStatusQueryOnPack(String memberID, String chargeType, String outTradeNo) {
        this.memberID = memberID;
        this.chargeType = chargeType;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getChargeStatusQueryUrl() {
        String unind = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The Unid is a fresh 32-character upper-case hex string per call.
        return ServerConfig.baseUrl + ServerConfig.pathPrefix + "PortCall?Unid=" + unind + "&Port=ChargeStatusQuery";
    }

    @Override
    public String getRequestCode() {
        return "16_234";
    }

}
