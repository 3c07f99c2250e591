/*
 * Builds the coupon-list request for one member. getXml serializes memberID to the JSON body
 * through the shared Gson instance. getGetMyCouponsUrl builds the PortCall address for
 * GetMyCouponsBrowse with a new random Unid, and the request code is 16_204.
 */
package com.ixdarix.knowchat.group.coupons;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

public class GetMyCouponsOnPack extends BasicOnPack {
    private String memberID = "";//发起者编号
    @Override
    public String getRequestCode() {
        return "16_204";
    }

    public GetMyCouponsOnPack(String memberID) {
        this.memberID = memberID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getGetMyCouponsUrl() {
        // The Unid is new for every URL: a random UUID without dashes, in upper case, 32 hex
        // characters long.
        String randomUnid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?Unid=" + randomUnid + "&Port=" + "GetMyCouponsBrowse";
    }
}
