/*
 * Request pack that asks the server to generate one coupon for a coupon ID and a pair of members.
 * The three IDs come from the constructor or can be replaced through the setters. getXml
 * serializes them as JSON through the shared Gson, and the request goes to the PortCall URL for
 * port GenerateCoupon under code 16_208.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 生成一条优惠券的接口
 */
public class GenerateCouponOnPack extends BasicOnPack {

    private String couponID = "";//优惠券编号
    private String memberID = "";//用户编号
    private String beMemberID = "";//被动用户编号

    public GenerateCouponOnPack(String couponID, String memberID, String beMemberID) {
        this.couponID = couponID;
        this.memberID = memberID;
        this.beMemberID = beMemberID;
    }

    @Override
    public String getRequestCode() {
        return "16_208";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    /**
     * 设置 优惠券编号
     *
     * @param couponID
     */
    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    /**
     * 设置 用户编号
     *
     * @param memberID
     */
    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    /**
     * 设置 被动用户编号
     *
     * @param beMemberID
     */
    public void setBeMemberID(String beMemberID) {
        this.beMemberID = beMemberID;
    }

    /**
     * 获取 生成一条优惠券接口 URL
     *
     * @return url 路径
     */
    public String getGenerateCouponUrl() {
        // A new Unid is drawn per call, so two calls on the same pack give two different URLs.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=GenerateCoupon";
    }
}
