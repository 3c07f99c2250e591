/*
 * String names for stored user, login, call, cache, popup and payment settings, and for Intent and
 * broadcast extras; the class holds only field declarations. The fields are static but not final,
 * so each is read when it is used rather than copied into callers at compile time. Any code may
 * reassign one, which changes the key for every later reader. Lookups by these strings match
 * exactly, case included, so a retyped key such as "userId" for USER_ID names a different entry.
 * CALL_GUIDE_FLAG_KEY copies the value of HONOR_IS_ANSWER when the class loads.
 */
package com.ixdarix.knowchat.config;

public class ConfigKeys {
    /** 用户处理行为 */
    public static String USER_DEAL_ACTION = "User_Deal_Action";
    /** 退出登录 */
    public static String EXIT = "exit";
    /** udp服务器地址 */
    public static String UDP_HOST = "udpHost";
    /** udp端口 */
    public static String UDP_PORT = "udpPort";
    /** 手机号 */
    public static String PHONE_NUM = "phoneNum";
    /** 用户ID */
    public static String USER_ID = "userID";
    /** 会员ID */
    public static String MEMBER_ID = "memberID";
    /** 端口密码 */
    public static String PORT_PASSWORD = "portPassword";
    /** 国家码 */
    public static String COUNTRY_CODE = "countryCode";
    /** 昵称 */
    public static String NICKNAME = "nickname";
    /** 性别 */
    public static String GENDER = "gender";
    /** 头像第3张图 */
    public static String ICON_IMAGE3 = "iconImage3";
    public static String FIXED_UDP_HOST = "FixedUDPHost";
    public static String NODE_UNID = "nodeUnid";
    /** 城市 */
    public static String CITY = "city";
    /** 出生日期 */
    public static String BIRTH_DATE = "birthDate";
    /** 登录方式 */
    public static String USER_TYPE = "userType";
    /** 自动登录 */
    public static String IS_AUTO_LOGIN = "is_auto_login";
    /** 用户密码 */
    public static String PASS_WORD = "passWord";
    /** 是否首次提供信息 */
    public static String IS_FIRST_PROVIDE = "isFirstProvide";
    /** 首次启动时间 */
    public static String FIRST_START_TIME = "firstStartTime";
    /** 在线时长 */
    public static String ONLINE_INTERVAL = "onlineInterval";
    /** 是否首次启动 */
    public static String IS_FIRST_START = "isFirstStart";
    /** 是否手机登录 */
    public static String IS_PHONE_LOGIN = "isPhoneLogin";
    /** 是否临时密码 */
    public static String IS_TEMPORARY_PASSWORD = "isTemporaryPassword";
    /** 是否需要校验激活用户 */
    public static String IS_NEED_VERIFY_ACTIVITED_USER = "isNeedVerifyActivitedUser";
    /** 是否授权登录 */
    public static String IS_AUTHORIZE_LOGIN = "isAuthorizeLogin";
    /** 是否验证码登录 */
    public static String IS_SMS_CODE_LOGIN = "isSmsCodeLogin";
    /** 是否一键登录 */
    public static String IS_SHANYAN_FAST_LOGIN = "isShanyanFastLogin";
    /**
     * Four separate keys, one for each pairing of open or close with video or audio price; setting
     * one leaves the other three entries as they were.
     */
    public static String FIRST_OPEN_VIDEO_PRICE = "FirstOpenVideoPrice";
    public static String FIRST_CLOSE_VIDEO_PRICE = "FirstCloseVideoPrice";
    public static String FIRST_OPEN_AUDIO_PRICE = "FirstOpenAudioPrice";
    public static String FIRST_CLOSE_AUDIO_PRICE = "FirstCloseAudioPrice";

    public static String MISSED_CALLS_OPEN_TIME = "MissedCallsOpenTime";
    public static String HAS_RECHARGE = "HasRecharge ";
    //NIM token id
    public static String NIM_TOKEN_ID = "NIMTokenID";
    //密文
    public static String KEY_HIDE = "keyHide";
    //设备ID key
    public static String SM_DID_KEY = "sm_did_key";

    /** 充值支付方式 */
    public static String RECHARGE_PAY_WAY = "rechargePayWay";
    //小视频功能按钮展示
    public static String SHOW_VIDEO_FLAG = "ShowVideoFlag";

    /** 高斯模糊引导页面显示标识 */
    public static String VIDEO_GAUSSIAN_GUIDE_SHOW = "Video_Gaussian_Guide_Show";
    /** 高斯模糊状态 */
    public static String VIDEO_GAUSSIAN_ACTION = "Video_Gaussian_Action";
    /** 视频引导次数 */
    public static String S_VIDEO_GUIDE_TIMES = "SVideoGuideTimes";
    /** 广告标记时间 */
    public static String ADVERTISEMENT_MARK_TIME = "Advertisement_Mark_Time";
    public static String DISTRIBUTE_FREE_TIME = "Distribute_FreeTime";
    public static String GET_HELP_FINISH = "GetHelpFinish";
    /** 主界面导航配置读取 */
    public static String HOME_PAGE_MAIN_CONFIG_BROWSE = "HomePageMainConfigBrowse";
    /** 模块显示内容 */
    public static String MODULE_SHOW_INFO = "ModuleShowInfo";
    /** 聊天表情封面使用浏览 */
    public static String EMOTICON_COVER_BROWSE = "Emoticon_Cover_Browse";
    /** 视频清晰度参数配置*/
    public static String VIDEO_QUALITY_LEVEL = "VideoQuality_Level";
    /** 是否白名单 */
    public static String IS_WHITE_LIST = "IsWhiteList";

    /**
     * 个人主页检查
     */
    public static String PERSON_HOME_CHECK_ID = "Person_Home_Check_ID";
    /**
     * Day and month are stored under their own keys beside PERSON_HOME_CHECK_ID, just as
     * COUPONS_CHECK_DAY and COUPONS_CHECK_MONTH are for coupons; the two groups share no entries.
     */
    public static String PERSON_HOME_CHECK_DAY = "Person_Home_Check_Day";
    public static String PERSON_HOME_CHECK_MONTH = "Person_Home_Check_Month";
    /**
     * 优惠券检查
     */
    public static String COUPONS_CHECK_DAY = "Coupons_Check_Day";
    public static String COUPONS_CHECK_MONTH = "Coupons_Check_Month";
    /**
     * The VIP and super VIP flags are two distinct keys, so setting one does not set the other's
     * entry.
     */
    public static String USER_IS_VIP = "user_is_VIP";
    public static String USER_IS_SUPER_VIP = "user_is_Super_VIP";
    /**
     * CALL_GUIDE_FLAG_KEY is initialized from this field, so both names address the same entry;
     * reassigning this field later leaves that alias at "HonorIsAnswer".
     */
    public static String HONOR_IS_ANSWER = "HonorIsAnswer";
    /**
     * 优惠券开关
     */
    public static String COUPON_SWITCH = "CouponSwitch";
    public static String ADVERT_SEND_INCREASE_ACTIVATE_APP = "AdvertSendIncreaseActivateApp";

    public static String USER_OPEN_PERMISSION_REJECT = "User_Open_Permission_Reject";

    /**
     * 用户唯一标识
     */
    public static String UNION_ID = "unionID";

    public static String SOPHIX_RESULT = "SophixResult";

    /** 会员Token */
    public static String TOKEN_KEY = "token";
    /** 登录方式标识（每种一个） */
    public static String LOGIN_TYPE_PHONE_KEY = "loginTypePhone";
    /**
     * Together with LOGIN_TYPE_PHONE_KEY above, there are four keys, one for each login way, as
     * the one-each note there says.
     */
    public static String LOGIN_TYPE_PASSWORD_KEY = "loginTypePassword";
    public static String LOGIN_TYPE_AUTHORIZE_KEY = "loginTypeAuthorize";
    public static String LOGIN_TYPE_VEST_KEY = "loginTypeVest";
    /** 密码登录标识（"true"/"false"） */
    public static String PASSWORD_LOGIN_FLAG_KEY = "passwordLoginFlag";
    /** 记住密码 */
    public static String REMEMBER_PASSWORD_KEY = "rememberPassword";
    /** 同意协议 */
    public static String AGREED_FLAG_KEY = "agreedFlag";
    public static String N_FLAG_KEY = "nFlag";
    public static String O_FLAG_KEY = "oFlag";
    /** 是否可见 */
    public static String VISIBLE_KEY = "IsVisible";
    /** 第一次答题 */
    public static String KEY_FIRST_ANSWER = "firstAnswer";
    /** 退出登录 */
    public static String LOGOUT_FLAG = "logoutFlag";
    /**
     * CLEAR_CACHE_FLAG and CACHE_FLAG are different keys ("clearCacheFlag" and "cacheFlag"); a
     * lookup for one never reads the other.
     */
    public static String CLEAR_CACHE_FLAG = "clearCacheFlag";
    public static String CACHE_FLAG = "cacheFlag";
    public static String CACHE_KEY_A = "cacheKeyA";
    public static String CACHE_KEY_B = "cacheKeyB";
    public static String CACHE_KEY_C = "cacheKeyC";
    public static String CACHE_KEY_D = "cacheKeyD";
    /** 接听方式 */
    public static String CALL_MODE_KEY = "callMode";
    /**
     * Kept apart from CALL_MODE_KEY ("callMode"), so the chat mode and the call mode are stored
     * independently.
     */
    public static String CHAT_MODE_KEY = "chatMode";
    /** 通话收益 */
    public static String KEY_EARNED_COINS = "earnedCoins";
    /**
     * Paired with KEY_EARNED_COINS under the call-earnings note above.
     */
    public static String KEY_MINUTE_COUNT = "minuteCount";
    /** 通话房间 */
    public static String ROOM_ID = "roomId";
    /**
     * Not the same entry as FIRST_START_TIME ("firstStartTime"); the two names differ only in the
     * FIRST_ prefix, and this one sits with ROOM_ID under the call-room note.
     */
    public static String START_TIME = "startTime";
    /** 长连接心跳超时 */
    public static String HEARTBEAT_TIMEOUT_KEY = "heartbeatTimeout";
    /** 长连接消息关闭 */
    public static String KC_MSG_DISABLED_KEY = "kcMsgDisabled";
    /** 云信登录关闭 */
    public static String loginDisabledKey = "loginDisabled";
    /** 通话引导: "0" until the member has answered the 知答 quiz, as the login reply's HonorIsAnswer is saved */
    public static String CALL_GUIDE_FLAG_KEY = HONOR_IS_ANSWER;
    /** 手机号缓存关闭 */
    public static String DISABLE_PHONE_CACHE_KEY = "disablePhoneCache";
    /** 推送客户端ID */
    public static String CLIENT_ID_KEY = "clientId";
    /** 快速登录 */
    public static String FAST_LOGIN_KEY = "fastLogin";
    /** 安装、唤醒上报 */
    public static String INSTALL_CHECK_PENDING_KEY = "installCheckPending";
    /**
     * Install and wake-up reporting each have their own pending key, while LAST_CHECK_TIME_KEY
     * below is a single key within the same reporting group.
     */
    public static String WAKE_UP_CHECK_PENDING_KEY = "wakeUpCheckPending";
    public static String LAST_CHECK_TIME_KEY = "lastCheckTime";
    /** 二维码地址 */
    public static String QR_CODE_URL_KEY = "qrCodeUrl";
    /** 分享标题 */
    public static String KEY_SHARE_TITLE = "shareTitle";
    public static String KEY_CONFIG_KEY = "configKey";
    /** 亲密度折扣 */
    public static String INTIMACY_DISCOUNT_KEY = "intimacyDiscount";
    /** 免费通话时长弹窗：会员、月份、日期 */
    public static String POPUP_MEMBER_KEY = "popupMember";
    /**
     * With POPUP_MEMBER_KEY, these are three separate entries for the free-call-time popup:
     * member, month and day.
     */
    public static String POPUP_MONTH_KEY = "popupMonth";
    public static String POPUP_DAY_KEY = "popupDay";
    /** Intent/广播 extra */
    public static String KEY_LOGIN_SOURCE = "key_login_source";
    /**
     * The values of these Intent and broadcast extra names carry a key_ prefix, as does
     * DEFAULT_REGION_KEY below.
     */
    public static String KEY_EXTRA = "key_extra";
    public static String KEY_ACCOUNT = "key_account";
    public static String DEFAULT_REGION_KEY = "key_default_region";
}
