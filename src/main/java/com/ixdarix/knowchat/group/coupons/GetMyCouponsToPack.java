/*
 * Holds the GetMyCouponsBrowse reply. parse fills myCouponAlls from JSON through the shared Gson
 * instance; on failure it prints the exception and returns null.
 */
package com.ixdarix.knowchat.group.coupons;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.List;

public class GetMyCouponsToPack extends BasicToPack {

    /**
     * Not initialised, so if the reply lacks this key getCouponsBeanList returns null;
     * CouponsResponseListener checks for that before using it.
     */
    private List<CouponsBean> myCouponAlls;

    public List<CouponsBean> getCouponsBeanList() {
        return myCouponAlls;
    }

    public static GetMyCouponsToPack parse(String xmlString) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(xmlString, GetMyCouponsToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
