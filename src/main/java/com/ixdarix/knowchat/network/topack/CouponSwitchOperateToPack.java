/*
 * Reply to a coupon switch operation. It declares no fields of its own and carries only what
 * BasicToPack holds; parse builds it from JSON.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * 描述：福利券开关操作请求反参对象
 */
public class CouponSwitchOperateToPack extends BasicToPack {

    /**
     * Returns null instead of throwing when Gson cannot parse the input.
     */
    public static CouponSwitchOperateToPack parse(String jsonStr) {
        CouponSwitchOperateToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, CouponSwitchOperateToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
