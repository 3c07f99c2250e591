/*
 * Queries the CouponPopQuery port for one member's pop-up coupon claim state; getXml serializes
 * the member ID through ManagerHolder's Gson and the URL method appends a new Unid.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 查询弹窗优惠券免费领取情况。
 */
public class CouponPopQueryOnPack extends BasicOnPack {

    /** 用户ID*/
    private String memberID = "";

    public CouponPopQueryOnPack(String memberID) {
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

    public String getCouponPopQueryUrl() {
        // Hyphen-free upper-case UUID, regenerated on every call, so each call gets its own Unid.
        String unind = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.pathPrefix + "PortCall?Unid=" + unind + "&Port=CouponPopQuery";
    }

    @Override
    public String getRequestCode() {
        return "16_209";
    }
}
