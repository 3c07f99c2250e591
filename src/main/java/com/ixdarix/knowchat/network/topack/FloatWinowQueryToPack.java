/*
 * Reply to a floating-window image query. It carries an image address plus a jump type and jump
 * address, each defaulting to an empty string when the JSON omits it, and is built by parse.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * 描述：获取悬浮窗图片反参对象
 */
public class FloatWinowQueryToPack extends BasicToPack {

    /**
     * 图片地址
     */
    private String imgUrl = "";

    /**
     * 跳转类型
     */
    private String jumpType = "";

    /**
     * Never null unless the JSON sets the key to null, because the field starts as an empty
     * string.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 跳转地址
     */
    private String jumpUrl = "";

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns null after printing the stack trace if Gson fails.
     */
    public static FloatWinowQueryToPack parse(String jsonStr) {
        FloatWinowQueryToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, FloatWinowQueryToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
