/*
 * Reply to a request that clears intimacy. It adds no fields to BasicToPack and is built from JSON
 * by parse.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * 描述：清空亲密度请求反参对象
 */
public class EmptyIntimacyToPack extends BasicToPack {

    /**
     * Returns null when parsing fails or the input is null or empty.
     */
    public static EmptyIntimacyToPack parse(String jsonStr) {
        EmptyIntimacyToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, EmptyIntimacyToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
