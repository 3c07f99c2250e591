/*
 * Holds one row of the invitation-reward ranking, filled by InvitationRewardList.parse, plus a
 * helper that shortens large amounts for display.
 */
package com.ixdarix.knowchat.entity;

import java.text.DecimalFormat;

/**
 * 邀请奖励实体
 */
public class InvitationReward {

    public String memberId = "";  //会员ID

    public String iconImage = ""; //头像

    public String placeholder = ""; //占位

    public String honorReward = ""; //荣誉奖励
    public String incomeReward = ""; //实时奖励额
    public String registerReward = ""; //注册奖励
    public String callReward = ""; //通话奖励
    public String chargeReward = ""; //充值奖励

    /**
     * 格式化金额数目
     *
     * @return
     */
    public static String formatAmount(String amount) {
        String amountText = "0";
        try {
            double amountFloat = Double.parseDouble(amount);
            if (amountFloat > 99999999) {
                DecimalFormat df = new DecimalFormat("#.0"); //保留一位小数
                double amountYi = amountFloat * 0.00000001;
                amountText = df.format(amountYi) + " 亿";
            } else {
                amountText = amount;
            }
        } catch (Exception e) {
        }
        return amountText;
    }

}
