/*
 * Reply to a request that generates a coupon. Gson fills the coupon id, the two member ids, the
 * other side's nickname, the discount, the state, the expiry and an image name, all kept as
 * strings exactly as sent. No field has an initializer, so each getter returns null when its key
 * is missing from the JSON.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * 描述：生成福利券请求反参对象
 */
public class GenerateCouponToPack extends BasicToPack {
    /**
     * 福利券id
     */
    private String unid;
    /**
     * 会员id
     */
    private String memberID;
    /**
     * 对方会员id
     */
    private String beMemberID;
    /**
     * 对方昵称
     */
    private String beNickname;
    /**
     * 折扣
     */
    private String discount;
    /**
     * 福利券状态
     */
    private String couponState;
    /**
     * 过期时间
     */
    private String expirationDate;
    /**
     * 福利券对应图片
     */
    private String iconImage2;

    /**
     * Null when the reply has no unid key.
     */
    public String getUnid() {
        return unid;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getBeMemberID() {
        return beMemberID;
    }

    public String getBeNickname() {
        return beNickname;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * The state is kept as the raw string from the server; callers must compare or convert it
     * themselves.
     */
    public String getCouponState() {
        return couponState;
    }

    /**
     * The expiry is returned as an unparsed string.
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    public String getIconImage2() {
        return iconImage2;
    }

    /**
     * Returns null when Gson throws, for example on malformed JSON.
     */
    public static GenerateCouponToPack parse(String jsonStr) {
        GenerateCouponToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, GenerateCouponToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
