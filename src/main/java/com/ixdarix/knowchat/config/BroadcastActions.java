/*
 * Broadcast action strings for in-app events such as login, relation and blacklist changes,
 * red-dot notices, payment end and call end. Each action is the app's package name, an underscore
 * and a fixed suffix, computed once when the class first loads; that step runs
 * MyApplication.getInstance().getPackageName(), so it needs that instance available. Because the
 * actions are built at run time they are not compile-time constants, so they cannot serve as
 * switch case labels and must be compared with equals. LOGIN_FINISH_ACTION holds the same string
 * as ACTION_DRIVING_LOGIN_SUCCESS, so a receiver registered for either gets both.
 */
package com.ixdarix.knowchat.config;

import com.ixdarix.knowchat.activity.MyApplication;

public class BroadcastActions {
    /**
     * Example: with package name a.b, ACTION_NOTICE_RED_DOT becomes "a.b_action_notice_red_dot".
     */
    public final static String PACKAGE_PREFIX = MyApplication.getInstance().getPackageName() + "_";
    /**
     * Intent 传递值key，Extra key
     */
    public final static String EXTRA_NOTICE_KEY = "ExtraNotice";//提醒KEY
    /**用户授权相关信息修改广播**/
    public final static String ACTION_USER_DEAL_CHANGE = PACKAGE_PREFIX+"action_user_deal_change";
    /**行车登录成功广播**/
    public final static String ACTION_DRIVING_LOGIN_SUCCESS = PACKAGE_PREFIX+"action_driving_login_success";
    /**忘记密码修改成功广播**/
    public final static String ACTION_FORGET_PASSWORD_SUCCESS = PACKAGE_PREFIX+"action_forget_password_success";
    /**用户详情关系状态改变广播**/
    public final static String ACTION_CHANGE_RELATION_TYPE = PACKAGE_PREFIX+"action_change_relation_type";
    /**修改黑名单状态广播**/
    public final static String ACTION_CHANGE_BLACK_TYPE = PACKAGE_PREFIX+"action_change_black_type";
    /**用户信息修改广播**/
    public final static String ACTION_CHANGE_USER_DATA = PACKAGE_PREFIX+"action_change_user_data";
    //消息红点提醒
    public final static String ACTION_NOTICE_RED_DOT = PACKAGE_PREFIX+"action_notice_red_dot";
    //保存心情成功
    public final static String ACTION_SAVE_EMOTION_SUCCESS = PACKAGE_PREFIX+"action_save_emotion_success";
    //主界面切换tab
    public final static String ACTION_USER_SELECT_MAIN_TAB = PACKAGE_PREFIX + "action_user_select_main_tab";
    //更新仙遇人的约会时间
    public final static String ACTION_MEET_USER_UPDATE_TIME = PACKAGE_PREFIX + "action_meet_user_update_time";
    //控制声音
    public final static String ACTION_CONTROL_SOUND = PACKAGE_PREFIX + "action_control_sound";

    //微信支付结束
    public static final String WEIXIN_PAY_FINISH = PACKAGE_PREFIX + "weiXinPay_finish";
    //账号绑定
    public static final String KC_ACCOUNT_BIND = PACKAGE_PREFIX + "KCAccountBind";
    //荣耀回答
    public static final String KC_HONOR_ANSWER = PACKAGE_PREFIX + "KCHonorAnswer";
    //仙遇机详情查询
    public static final String ACTION_MEET_USER_QUERY = PACKAGE_PREFIX + "action_meet_user_query";
    //通话结束
    public static final String ACTION_CALL_END = PACKAGE_PREFIX + "ActionCallEnd";
    //新消息提醒
    public static final String NOTICE = PACKAGE_PREFIX + "action_notice";
    //刷新
    public static final String REFRESH = PACKAGE_PREFIX + "action_refresh";
    //关闭红包页
    //配对
    public static final String PAIR = PACKAGE_PREFIX + "action_pair";
    /**
     * Closes the red-packet page, as the 关闭红包页 note placed above PAIR says.
     */
    public static final String LUCK_REDPACKET_CLOSE = PACKAGE_PREFIX + "action_luck_redpacket_close";
    //登录页关闭，与登录成功广播相同
    public static final String LOGIN_FINISH_ACTION = ACTION_DRIVING_LOGIN_SUCCESS;
}
