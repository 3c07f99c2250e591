/*
 * Reply to a free dial-time request, built from JSON by parse. None of its fields have
 * initializers, so missing keys leave the String and List fields null and the int fields 0. The
 * pop-up flag is the only value with a setter, so other code can change it after parsing.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

import java.util.List;

/**
 * 描述：赠送时长请求反参对象
 */

public class FreeDialTimeReceiveToPack extends BasicToPack {

    /**
     * 赠送时长
     */
    private String freeDialTime;
    /**
     * 是否弹窗
     */
    private int isPopUp;
    /**
     * 弹窗倒计时
     */
    private int dialCountDown;
    /**
     * 赠送方案
     */
    private String dialPlan;
    /**
     * 关闭时间
     */
    private int closeTime;

    public String getFreeDialTime() {
        return freeDialTime;
    }

    /**
     * The only setter here; it lets a caller override the parsed pop-up flag.
     */
    public void setIsPopUp(int isPopUp) {
        this.isPopUp = isPopUp;
    }

    public int getIsPopUp() {
        return isPopUp;
    }

    /**
     * May return null when the JSON has no triggerTimes array, so check before iterating.
     */
    public List<Integer> getTriggerTimes() {
        return triggerTimes;
    }

    /**
     * 触发时长范围数据
     */
    private List<Integer> triggerTimes;

    public int getDialCountDown() {
        return dialCountDown;
    }

    public String getDialPlan() {
        return dialPlan;
    }

    public int getCloseTime() {
        return closeTime;
    }

    /**
     * Yields null on a parse failure, after printing the stack trace.
     */
    public static FreeDialTimeReceiveToPack parse(String jsonStr) {
        FreeDialTimeReceiveToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, FreeDialTimeReceiveToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
