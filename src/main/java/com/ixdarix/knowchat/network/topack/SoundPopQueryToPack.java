/*
 * Decodes from JSON whether a popup should be shown and the guide text to show in it, using the
 * shared Gson instance; parse returns null on failure.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * <h3>功能描述：是否要创建弹窗</h3>
 *
 */
public class SoundPopQueryToPack extends BasicToPack {

    /**
     * 是否需要弹窗
     */
    private int isPopUp;

    /**
     * 弹窗的话
     */
    private String guideText;

    /**
     * 弹窗 0为不弹窗，1为弹窗。
     */
    public int getIsPopUp() {
        return isPopUp;
    }

    public void setIsPopUp(int isPopUp) {
        this.isPopUp = isPopUp;
    }

    /**
     * 引导用户的话
     */
    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    /**
     * 是否需要弹框了
     */
    public boolean isNeedPop() {
        // Only the exact value 1 means show; 0, any other number, or a missing key, which leaves
        // the int at 0, all give false.
        return 1 == isPopUp;
    }

    /**
     * 解析 返回数据
     */
    public static SoundPopQueryToPack parse(String orderInfo) {
        SoundPopQueryToPack queryToPack = null;
        try {
            queryToPack = ManagerHolder.getInstance().getGson().fromJson(orderInfo, SoundPopQueryToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryToPack;
    }

}
