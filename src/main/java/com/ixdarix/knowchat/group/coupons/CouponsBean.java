/*
 * One coupon, as delivered in the GetMyCouponsBrowse reply and shown as a row by CouponsFragment's
 * adapter. Its string fields are filled by Gson. getItemType turns couponState into an int so that
 * the multi-item adapter can pick a layout: state 1 maps to the usable layout, and states 2 and 3
 * map to the grey one.
 */
package com.ixdarix.knowchat.group.coupons;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.NumberUtils;

public class CouponsBean extends BasicToPack implements MultiItemEntity{

    /**
     * State codes that match the couponState text "1", "2" and "3". bindItem also compares the raw
     * strings directly, so both must stay in step.
     */
    public static final int COUPONS_CAN_USER = 1;
    public static final int COUPONS_HAVE_USED = 2;
    public static final int COUPONS_EXPIRED = 3;

    private String unid = "";//	卡券编号
    private String memberID = "";//	用户编号
    /**
     * The other party: sent as the call target in sendCouponRequest and passed to ProvideCallInfo
     * when dialing.
     */
    private String beMemberID = "";//	用户编号
    private String beNickname = "";//	用户昵称
    /**
     * A decimal fraction as text, e.g. "0.75"; bindItem multiplies it by 100 to get the figure it
     * shows.
     */
    private String discount = "";//	折扣
    private String couponState = "";//	卡券状态
    private String expirationDate = "";//	有效期
    /**
     * Passed to ProvideCallInfo as the other party's image when the video dialer starts.
     */
    private String iconImage2 = "";//	中图头像

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getBeMemberID() {
        return beMemberID;
    }

    public void setBeMemberID(String beMemberID) {
        this.beMemberID = beMemberID;
    }

    public String getBeNickname() {
        return beNickname;
    }

    public void setBeNickname(String beNickname) {
        this.beNickname = beNickname;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCouponState() {
        return couponState;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getIconImage2() {
        return iconImage2;
    }

    public void setIconImage2(String iconImage2) {
        this.iconImage2 = iconImage2;
    }

    @Override
    public int getItemType() {
        // Converted with NumberUtils.toInt, so a couponState of "2" gives COUPONS_HAVE_USED and
        // selects the grey row layout.
        return NumberUtils.toInt(getCouponState());
    }
}
