/*
 * Holds one leaderboard row as strings, plus display helpers that shorten large numbers into units
 * of 亿 (100,000,000). Each getFormatted accessor formats its raw field on first call and caches
 * the result, so later changes to that raw field are not shown.
 */
package com.ixdarix.knowchat.entity;

import java.text.DecimalFormat;

public class Leaderboard {

    /**
     * Time-range values sent as LeaderScreenType; the two request classes default to ALL and WEEK.
     */
    public static final String DAY = "Day";
    public static final String WEEK = "Week";
    public static final String MONTH = "Month";
    public static final String ALL = "All";

    public String rank = "";//名次
    public String memberId = "";//用户标识
    public String iconImage = "";//头像路径
    public String nickname = "";//昵称
    public String inviteSum = "";//邀请人数
    public String rewardsMoney = "";//已赚佣金
    public String extra = "";//额外信息
    public String tyrantValue = "";//土豪值
    public String charmValue = "";//魅力值

    private String rewardsMoneyCache;
    private String inviteSumCache;
    private String tyrantValueCache;
    private String charmValueCache;

    /**
     * 获取格式化后的已赚佣金
     **/
    public String getFormattedRewardsMoney() {
        // formatAmount never returns null, so this check runs it at most once per object.
        if (rewardsMoneyCache == null) {
            rewardsMoneyCache = formatAmount(rewardsMoney);
        }
        return rewardsMoneyCache;
    }

    /**
     * 获取格式化后的邀请人数
     **/
    public String getFormattedInviteSum() {
        if (inviteSumCache == null) {
            inviteSumCache = formatAmount(inviteSum);
        }
        return inviteSumCache;
    }

    /**
     * 获取格式化后的土豪值
     **/
    public String getFormattedTyrantValue() {
        if (tyrantValueCache == null) {
            tyrantValueCache = formatAmount(tyrantValue);
        }
        return tyrantValueCache;
    }

    /**
     * 获取格式化后的魅力值
     **/
    public String getFormattedCharmValue() {
        if (charmValueCache == null) {
            charmValueCache = formatAmount(charmValue);
        }
        return charmValueCache;
    }

    /**
     * 格式化计数
     **/
    public static String formatCount(String count) {
        // Returns 无 for zero, negative or unparseable input, including values beyond int range.
        // Counts over 99999999 are scaled and rounded to one decimal, e.g. "250000000" gives "2.5
        // 亿"; any other positive count comes back unchanged.
        String totalCount = "无";
        try {
            int originCount = Integer.parseInt(count);
            if (originCount > 99999999) {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                totalCount = decimalFormat.format(originCount * 0.00000001) + " 亿";
            } else if(originCount > 0){
                totalCount = count;
            }
        } catch (Exception e) {

        }
        return totalCount;
    }

    /**
     * 格式化金额
     **/
    public static String formatAmount(String amount) {
        // Unlike formatCount, any parseable amount up to 99999999, including zero and negatives,
        // returns the input text unchanged, and null or non-numeric text gives "0". Larger values
        // scale the same way, e.g. "123456789" becomes 1.23456789 and then "1.2 亿".
        String totalAmount = "0";
        try {
            double originAmount = Double.parseDouble(amount);
            if (originAmount > 99999999d) {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                totalAmount = decimalFormat.format(originAmount * 0.00000001) + " 亿";
            } else {
                totalAmount = amount;
            }
        } catch (Exception e) {

        }
        return totalAmount;
    }
}
