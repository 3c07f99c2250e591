/*
 * Defines the string constants that name recharge entry points, and an instance type that pairs
 * one tag with one label. Because it is Serializable, an instance can be passed as an Intent
 * extra. RechargeOrderListener passes ACTIVE_RECHARGE and MY_WALLET_PAGE as plain strings to its
 * recharge-order analytics call.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import java.io.Serializable;

/**
 * 充值入口标签
 */
public class EntranceTag implements Serializable {
    /** 充值入口标签 */
    public static final String RECHARGE_ENTRANCE_TAG="RechargeEntranceTag";
    /** 私信页面 */
    public static final String PRIVATE_CHAT_PAGE="私信页面";
    /** 放大镜 */
    public static final String MAGNIFIER_PAGE="放大镜";
    /** 个人主页 */
    public static final String PERSONAL_HOME_PAGE="个人主页";
    /** 语音拨打页面 */
    public static final String VOICE_DIAL_PAGE="语音拨打页面";
    /** 视频拨打页面 */
    public static final String VIDEO_DIAL_PAGE="视频拨打页面";
    /** 语音通话页面 */
    public static final String VOICE_CALL_PAGE="语音通话页面";
    /** 语音通话结束页 */
    public static final String VOICE_CALL_END_PAGE="语音通话结束页";
    /** 视频通话页面 */
    public static final String VIDEO_CALL_PAGE="视频通话页面";
    /** 视频通话结束页 */
    public static final String VIDEO_CALL_END_PAGE="视频通话结束页";
    /** 余额不足 */
    public static final String INSUFFICIENT_BALANCE="余额不足";
    /** VIP套餐页面 */
    public static final String VIP_PACKAGE_PAGE="VIP套餐页面";
    /** 求聊页面 */
    public static final String CHAT_REQUEST_PAGE="求聊页面";
    /** 我的钱包页面 */
    public static final String MY_WALLET_PAGE="我的钱包页面";
    /** 主动充值 */
    public static final String ACTIVE_RECHARGE="主动充值";
    /** 任务奖励页面 */
    public static final String TASK_REWARD_PAGE="任务奖励页面";
    /** 其他 */
    public static final String OTHER_PAGE="其他";
    /** 跳转标签 */
    public String tag;
    /** 标签说明 */
    public String label;

    /**
     * Both values are stored exactly as given, with no check, so either may be null.
     */
    public EntranceTag(String tag, String label) {
        this.label = label;
        this.tag = tag;
    }
}
