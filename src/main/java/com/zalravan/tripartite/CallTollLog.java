/*
 * Holds a call toll record as string fields that all default to "" rather than null, and builds
 * the PortCall URL that sends it. toString() lists every field by name.
 */
package com.zalravan.tripartite;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class CallTollLog {
    public String role = "";//调用请求方角色
    public String callID = "";
    public String dialer = "";
    public String picker = "";
    public String callInitTime = "";
    public String callTermTime = "";
    public String chargeInitTime = "";
    public String chargeTermTime = "";
    public String chargeTime = "";
    public String chargeMoney = "";
    public String callState = "";

    /**
     * @param isHangUp 是否为挂断确认调用。 true:挂断确认，否则触摸确认。
     * @return 返回 URL
     */
    public String getUrl(boolean isHangUp){
        // A new Unid is made on every call: a random UUID with its dashes removed and upper-cased,
        // giving 32 hex characters, so two getUrl() calls never share one.
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        // For example, getUrl(true) yields a URL ending in "&Port=OfferCallTollHangVerify" after
        // the Unid.
        String port = isHangUp ? "OfferCallTollHangVerify" : "OfferCallTollTouchVerify";
        return ServerConfig.baseUrl+ ServerConfig.apiPath+"PortCall?Unid="+unid+"&Port="+port;
    }

    @Override
    public String toString() {
        return "CallTollLog{" +
                "role='" + role + '\'' +
                ", callID='" + callID + '\'' +
                ", dialer='" + dialer + '\'' +
                ", picker='" + picker + '\'' +
                ", callInitTime='" + callInitTime + '\'' +
                ", callTermTime='" + callTermTime + '\'' +
                ", chargeInitTime='" + chargeInitTime + '\'' +
                ", chargeTermTime='" + chargeTermTime + '\'' +
                ", chargeTime='" + chargeTime + '\'' +
                ", chargeMoney='" + chargeMoney + '\'' +
                ", callState='" + callState + '\'' +
                '}';
    }
}
