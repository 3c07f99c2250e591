/*
 * Adds no fields of its own: parse only decodes the base return fields from JSON with the shared
 * Gson instance, and returns null when decoding throws or the input is null.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * <h3>功能描述：音响提交要求响应</h3>
 *
 */
public class SoundIncreaseToPack extends BasicToPack {

    /**
     * 解析 返回数据
     */
    public static SoundIncreaseToPack parse(String orderInfo) {
        SoundIncreaseToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(orderInfo, SoundIncreaseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }

}
