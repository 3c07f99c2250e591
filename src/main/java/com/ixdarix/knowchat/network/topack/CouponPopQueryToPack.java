/*
 * Holds the reply to a coupon pop-up query. The static parse method builds it from a JSON string
 * with the shared Gson instance, and callers then read it through getters. The string fields start
 * empty and the member list starts as an empty list, so a key missing from the JSON leaves those
 * defaults rather than null.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.Members;
import com.ixdarix.knowchat.ManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：福利券信息查询请求反参对象
 */
public class CouponPopQueryToPack extends BasicToPack {
    /**
     * 是否弹出
     */
    private String isPopUp = "";
    /**
     * 福利券剩余时间文本
     */
    private String timeLimitText = "";
    /**
     * 福利券ID
     */
    private String couponID = "";
    /**
     * 折扣
     */
    private String discount = "";
    /**
     * 会员信息
     */
    private List<Members> members = new ArrayList<>();

    public String getIsPopUp() {
        return isPopUp;
    }

    public String getTimeLimitText() {
        return timeLimitText;
    }

    public String getCouponID() {
        return couponID;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this object.
     */
    public List<Members> getMembers() {
        return members;
    }

    /**
     * Prints the stack trace and returns null when Gson throws on malformed JSON; Gson also yields
     * null for null or empty input.
     */
    public static CouponPopQueryToPack parse(String jsonStr) {
        CouponPopQueryToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, CouponPopQueryToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
