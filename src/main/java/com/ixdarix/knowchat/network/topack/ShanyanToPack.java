/*
 * Wraps a JSON response whose only own field is token, built with the shared Gson instance from
 * ManagerHolder; parse returns null when decoding throws or the input is null.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * <h3>功能描述：闪验SDK取号返回数据</h3>
 *
 */
public class ShanyanToPack extends BasicToPack {

    /**
     * 闪验取号token
     */
    private String token;

    public String getToken() {
        return token;
    }

    public static ShanyanToPack parse(String orderInfo) {
        ShanyanToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(orderInfo, ShanyanToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }

}
