/*
 * Carries the reply to an increase request, holding one likeMessage string on top of the base
 * return fields, and decodes it from JSON with the shared Gson instance, returning null if
 * decoding fails.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

public class SoundFeelIncreaseToPack extends BasicToPack {

    private String likeMessage;

    public String getLikeMessage() {
        return likeMessage;
    }

    public void setLikeMessage(String likeMessage) {
        this.likeMessage = likeMessage;
    }

    /**
     * 解析 返回数据
     */
    public static SoundFeelIncreaseToPack parse(String orderInfo) {
        SoundFeelIncreaseToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(orderInfo, SoundFeelIncreaseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }

}
