/*
 * Decides, when the welcome screen starts, which login attempt or screen comes next, and stores or
 * clears the login state that decision reads. The static save methods run after a successful
 * login. Each one clears the saved fields of the other login kind, marks one login type with
 * setLoginType and stores the login identifiers. It then calls onLoginSuccess, which registers
 * analytics and push IDs and copies the server reply into preferences. routeByLoginState later
 * reads those flags and identifiers back through PreferenceHelper. It either passes them to
 * WelcomeActivity callbacks or finishes the activity and opens another screen. All shared state
 * lives in preferences and PrefsCache; an instance holds only the activity it navigates from.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.guard.SocialLoginHelper;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.knowchat.group.login.password.PasswordLoginActivity;
import com.ixdarix.knowchat.group.welcome.WelcomeActivity;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.LoginToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * <p>功能描述：欢迎页登录路由控制器<br/>
 */
public class WelcomeLoginRouter {

    /**
     * Arguments for setLoginType; each selects which of the four login-type flags is stored as
     * true.
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_AUTHORIZE = 3;
    public static final int TYPE_VEST = 4;

    /**
     * The activity that every navigation method starts from and then finishes; it also receives
     * the login callbacks.
     */
    private WelcomeActivity activity;

    public WelcomeLoginRouter(WelcomeActivity activity) {
        this.activity = activity;
    }

    /** 前往主界面 */
    public void goToMain() {
        // The next screen is started before finish, and overridePendingTransition must follow
        // startActivity or finish for the fade to replace the default transition; the other
        // navigation methods keep this same order.
        Intent intent = new Intent(activity, MainFrameActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** 前往快速登录页 */
    public void goToFastLogin() {
        FastLoginActivity.startFastLogin(activity);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** 携带初始状态前往快速登录 */
    public void goToFastLoginWithAction(LoginStateAction action) {
        FastLoginActivity.startFastLoginWithAction(activity, action, false);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** 前往密码登录页 */
    public void goToPasswordLogin(LoginStateAction action) {
        Intent intent = new Intent(activity, PasswordLoginActivity.class);
        // The action travels under the extra key "key_login_state_action", so
        // PasswordLoginActivity has to read that same key.
        intent.putExtra("key_login_state_action", action);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Turns auto-login off and writes all four type flags, so at most one is true. Type 3 stores
     * false, false, true, false; a value outside 1–4 leaves all four false.
     */
    public static void setLoginType(int type) {
        PreferenceHelper.putBoolean(ConfigKeys.IS_AUTO_LOGIN, false);
        PreferenceHelper.putBoolean(ConfigKeys.LOGIN_TYPE_PHONE_KEY, type == TYPE_PHONE);
        PreferenceHelper.putBoolean(ConfigKeys.LOGIN_TYPE_PASSWORD_KEY, type == TYPE_PASSWORD);
        PreferenceHelper.putBoolean(ConfigKeys.LOGIN_TYPE_AUTHORIZE_KEY, type == TYPE_AUTHORIZE);
        PreferenceHelper.putBoolean(ConfigKeys.LOGIN_TYPE_VEST_KEY, type == TYPE_VEST);
    }

    public void enableAutoLogin() {
        PreferenceHelper.putBoolean(ConfigKeys.IS_AUTO_LOGIN, true);
    }

    public void disableAutoLogin() {
        PreferenceHelper.putBoolean(ConfigKeys.IS_AUTO_LOGIN, false);
    }

    /**
     * Defaults to false when IS_AUTO_LOGIN was never written.
     */
    public boolean isRememberedLogin() {
        return PreferenceHelper.getBooleanWithDefault(ConfigKeys.IS_AUTO_LOGIN, false);
    }

    /**
     * Returns the flag setLoginType sets for TYPE_PHONE. isWeChatBound, isWeiboBound and
     * isAlipayBound likewise return the TYPE_PASSWORD, TYPE_AUTHORIZE and TYPE_VEST flags.
     */
    public boolean isQqBound() {
        return PreferenceHelper.getBoolean(ConfigKeys.LOGIN_TYPE_PHONE_KEY);
    }

    public boolean isWeChatBound() {
        return PreferenceHelper.getBoolean(ConfigKeys.LOGIN_TYPE_PASSWORD_KEY);
    }

    public boolean isWeiboBound() {
        return PreferenceHelper.getBoolean(ConfigKeys.LOGIN_TYPE_AUTHORIZE_KEY);
    }

    public boolean isAlipayBound() {
        return PreferenceHelper.getBoolean(ConfigKeys.LOGIN_TYPE_VEST_KEY);
    }

    /** 第三方登录信息有效性 */
    public boolean isLoginInfoValid() {
        return checkLoginInfoValid();
    }

    /** 手机号与登录凭证是否均已保存 */
    public boolean isAuthorizationFailed() {
        // True only when PHONE_NUM and PASS_WORD both hold non-blank values; a missing or blank
        // one gives false.
        return !StringUtils.isAnyBlank(
                PreferenceHelper.getSecureString(ConfigKeys.PHONE_NUM),
                PreferenceHelper.getSecureString(ConfigKeys.PASS_WORD)
        );
    }

    /** 第三方凭证是否有效 */
    public boolean checkLoginInfoValid() {
        // All three identifiers must be non-blank before SocialLoginHelper checks the user ID
        // against the platform; any blank one returns false without that check.
        String platform = PreferenceHelper.getString(ConfigKeys.USER_TYPE);
        String userId = PreferenceHelper.getSecureString(ConfigKeys.USER_ID);
        String unionId = PreferenceHelper.getSecureString(ConfigKeys.UNION_ID);
        if (StringUtils.isAnyBlank(unionId, userId, platform)) return false;
        return SocialLoginHelper.isValidOpenId(userId, platform);
    }

    /** 判断启动状态并路由到对应页面 */
    public void routeByLoginState() {
        // Every flag is read up front; then the first true one, in branch order, chooses the path.
        // For example, after setLoginType(TYPE_VEST) only alipay is true, so handlePhoneLogin runs
        // unless valid third-party data is also stored.
        boolean remember = isRememberedLogin();
        boolean weChat = isWeChatBound();
        boolean qq = isQqBound();
        boolean weibo = isWeiboBound();
        boolean alipay = isAlipayBound();
        boolean thirdPartyValid = isLoginInfoValid();

        // When IS_AUTO_LOGIN is true, no stored credential is tried. The failure branches below
        // set it to true, so after one failure later launches go straight to fast login until a
        // save method calls setLoginType again.
        if (remember) {
            goToLoginFallback();
        } else if (weChat) {
            handlePhoneLogin();
        } else if (qq) {
            handlePasswordLogin();
        } else if (weibo) {
            handleThirdPartyLogin();
        } else if (thirdPartyValid) {
            handleThirdPartyLogin();
        } else if (alipay) {
            handlePhoneLogin();
        } else {
            goToLoginFallback();
        }
    }

    private void handleThirdPartyLogin() {
        // The identifiers are read before the check so they can be passed on. When this method is
        // reached through the thirdPartyValid branch, the check always passes.
        String platform = PreferenceHelper.getString(ConfigKeys.USER_TYPE);
        String userId = PreferenceHelper.getSecureString(ConfigKeys.USER_ID);
        String unionId = PreferenceHelper.getSecureString(ConfigKeys.UNION_ID);

        if (checkLoginInfoValid()) {
            activity.onAuthLoginFailed(platform, userId, unionId);
        } else {
            enableAutoLogin();
            clearAllExtras();
            // "QQ" and "WeChat" get their own messages; any other USER_TYPE, including a blank
            // one, keeps the generic text.
            String tip = "授权失败";
            if ("QQ".equals(platform)) {
                tip = "QQ授权失败，请重新授权";
            } else if ("WeChat".equals(platform)) {
                tip = "微信授权失败，请重新授权";
            }
            showAuthFailure(tip);
        }
    }

    private void handlePhoneLogin() {
        String phone = PreferenceHelper.getSecureString(ConfigKeys.PHONE_NUM);
        String credential = PreferenceHelper.getSecureString(ConfigKeys.PASS_WORD);

        // Both values must be non-blank. The phone gets a country code added before it reaches
        // onPasswordLoginStart, since the save methods store it with the code removed.
        if (!StringUtils.isAnyBlank(phone, credential)) {
            activity.onPasswordLoginStart(PhoneNumberHelper.addCountryCode(phone), credential);
        } else {
            // PHONE_NUM and PASS_WORD stay saved after this failure; clearAllExtras removes only
            // the profile fields and the two PrefsCache entries.
            enableAutoLogin();
            clearAllExtras();
            goToLoginFallback();
        }
    }

    private void handlePasswordLogin() {
        String phone = PreferenceHelper.getSecureString(ConfigKeys.PHONE_NUM);
        String credential = PreferenceHelper.getSecureString(ConfigKeys.PASS_WORD);

        // isAuthorizationFailed is true when phone and credential are both saved. That case goes
        // to onPhoneLoginFailed with the stored phone as it is, without a country code added.
        if (isAuthorizationFailed()) {
            activity.onPhoneLoginFailed(phone, credential);
        } else {
            enableAutoLogin();
            clearAllExtras();
            goToLoginFallback();
        }
    }

    /**
     * Same navigation as goToFastLogin, used by the routing branches.
     */
    private void goToLoginFallback() {
        FastLoginActivity.startFastLogin(activity);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void showAuthFailure(String message) {
        LoginStateAction action = new LoginStateAction();
        action.setContent(message);
        // Uses the same start call as goToFastLoginWithAction, with an action built here from the
        // message and action type 1.
        action.setActionType(1);
        FastLoginActivity.startFastLoginWithAction(activity, action, false);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Removes the phone and credential pair. clearLoginCache removes the third-party identifiers
     * instead; both drop IS_WHITE_LIST, which the save methods write again afterwards.
     */
    public static void clearPendingPrefs() {
        PreferenceHelper.remove(ConfigKeys.PHONE_NUM);
        PreferenceHelper.remove(ConfigKeys.PASS_WORD);
        PreferenceHelper.remove(ConfigKeys.IS_WHITE_LIST);
    }

    public static void clearLoginCache() {
        PreferenceHelper.remove(ConfigKeys.USER_ID);
        PreferenceHelper.remove(ConfigKeys.UNION_ID);
        PreferenceHelper.remove(ConfigKeys.USER_TYPE);
        PreferenceHelper.remove(ConfigKeys.IS_WHITE_LIST);
    }

    public static void saveQuickLogin(String phone, PhoneLoginToPack toPack) {
        // Returns without saving anything, type flags included, when there is no application
        // instance or no reply.
        if (MyApplication.getInstance() == null || toPack == null) return;
        clearLoginCache();
        setLoginType(TYPE_PHONE);
        // The number comes from the reply with its country code removed, while the phone argument
        // is stored under PASS_WORD, which handlePhoneLogin later reads back.
        PreferenceHelper.putSecureString(ConfigKeys.PHONE_NUM, PhoneNumberHelper.removeCountryCode(toPack.getPhoneNumber()));
        PreferenceHelper.putSecureString(ConfigKeys.PASS_WORD, phone);
        PreferenceHelper.putString(ConfigKeys.IS_WHITE_LIST, toPack.getIsWhiteList());
        onLoginSuccess(toPack);
    }

    public static void saveVestLogin(String vest, PhoneLoginVestToPack toPack) {
        if (MyApplication.getInstance() == null || toPack == null) return;
        clearLoginCache();
        setLoginType(TYPE_VEST);
        PreferenceHelper.putSecureString(ConfigKeys.PHONE_NUM, PhoneNumberHelper.removeCountryCode(toPack.getPhoneNumber()));
        PreferenceHelper.putSecureString(ConfigKeys.PASS_WORD, vest);
        PreferenceHelper.putString(ConfigKeys.IS_WHITE_LIST, toPack.getIsWhiteList());
        onLoginSuccess(toPack);
    }

    /**
     * Stores the password taken from the reply itself rather than a caller argument.
     */
    public static void savePasswordLogin(PhoneLoginVestToPack toPack) {
        clearLoginCache();
        setLoginType(TYPE_PASSWORD);
        PreferenceHelper.putSecureString(ConfigKeys.PHONE_NUM, PhoneNumberHelper.removeCountryCode(toPack.getPhoneNumber()));
        PreferenceHelper.putSecureString(ConfigKeys.PASS_WORD, toPack.getPassword());
        PreferenceHelper.putString(ConfigKeys.IS_WHITE_LIST, toPack.getIsWhiteList());
        onLoginSuccess(toPack);
    }

    public static void saveAuthorizeLogin(AuthorizeUserLoginNewOnPack onPack, AuthorizeUserLoginNewToPack toPack) {
        // Clears the phone and credential first, so only the third-party identifiers remain saved.
        // Those come from onPack, while the profile and member ID come from toPack.
        clearPendingPrefs();
        setLoginType(TYPE_AUTHORIZE);
        PreferenceHelper.putSecureString(ConfigKeys.USER_ID, onPack.getUserID());
        PreferenceHelper.putSecureString(ConfigKeys.UNION_ID, onPack.getUnionID());
        PreferenceHelper.putString(ConfigKeys.USER_TYPE, onPack.getUserType());
        onLoginSuccess(toPack);
    }

    public static void onLoginSuccess(LoginToPack toPack) {
        // The memberId for analytics login, push registration and tips is read straight from the
        // reply; saveLoginProfile stores it only after these calls.
        String memberId = toPack.getMemberID();
        SensorsDataAPI.sharedInstance().login(memberId);
        SensorsDataAPI.sharedInstance().profilePushId("jiguang_id", JPushInterface.getRegistrationID(MyApplication.getInstance()));
        CallTipsResolver.fetchTips(memberId);
        saveLoginProfile(toPack);
    }

    private static void saveLoginProfile(LoginToPack toPack) {
        // Overwrites every profile field from the reply. clearAllExtras removes the same
        // PreferenceHelper keys, so the two lists must change together.
        PrefsCache.setMemberId(toPack.getMemberID());
        PrefsCache.setAesKey(toPack.getPortPassword());
        PreferenceHelper.putSecureString(ConfigKeys.NIM_TOKEN_ID, toPack.getNimTokenID());
        PreferenceHelper.putString(ConfigKeys.NODE_UNID, toPack.getNodeUnid());
        PreferenceHelper.putString(ConfigKeys.UDP_HOST, toPack.getUdpHostV4());
        PreferenceHelper.putString(ConfigKeys.UDP_PORT, toPack.getUdpPort());
        PreferenceHelper.putString(ConfigKeys.FIXED_UDP_HOST, toPack.getFixedUDPHostV4());
        PreferenceHelper.putString(ConfigKeys.IS_WHITE_LIST, toPack.getIsWhiteList());
        PreferenceHelper.putString(ConfigKeys.CITY, toPack.getCity());
        PreferenceHelper.putString(ConfigKeys.GENDER, toPack.getGender());
        PreferenceHelper.putString(ConfigKeys.ICON_IMAGE3, toPack.getIconImage3());
        PreferenceHelper.putString(ConfigKeys.NICKNAME, toPack.getNickname());
        PreferenceHelper.putString(ConfigKeys.BIRTH_DATE, toPack.getBirthDate());
        PreferenceHelper.putString(ConfigKeys.VISIBLE_KEY, toPack.getIsVisible());
        PreferenceHelper.putString(ConfigKeys.ONLINE_INTERVAL, toPack.getOnlineInterval());
        PreferenceHelper.putString(ConfigKeys.HONOR_IS_ANSWER, toPack.getHonorIsAnswer());
        PreferenceHelper.putString(ConfigKeys.SHOW_VIDEO_FLAG, toPack.getShowVideoFlag());
        PreferenceHelper.putString(ConfigKeys.MODULE_SHOW_INFO, toPack.getModuleShowInfo());
        PreferenceHelper.putString(ConfigKeys.COUPON_SWITCH, toPack.getCouponSwitch());
        // IM sign-in and the long connection are allowed when the reply gives their token and host
        PreferenceHelper.putBoolean(ConfigKeys.loginDisabledKey, StringUtils.isEmpty(toPack.getNimTokenID()));
        // Example: a reply with a token but an empty UDP host stores loginDisabledKey false and
        // KC_MSG_DISABLED_KEY true.
        PreferenceHelper.putBoolean(ConfigKeys.KC_MSG_DISABLED_KEY, StringUtils.isEmpty(toPack.getUdpHostV4()));
    }

    public static void clearAllExtras() {
        // Removes every PreferenceHelper key that saveLoginProfile writes, plus MEMBER_ID and
        // TOKEN_KEY from PrefsCache. The login identifiers, the type flags and IS_AUTO_LOGIN stay.
        PrefsCache.removeCache(ConfigKeys.MEMBER_ID, ConfigKeys.TOKEN_KEY);
        PreferenceHelper.remove(ConfigKeys.IS_WHITE_LIST);
        PreferenceHelper.remove(ConfigKeys.CITY);
        PreferenceHelper.remove(ConfigKeys.GENDER);
        PreferenceHelper.remove(ConfigKeys.ICON_IMAGE3);
        PreferenceHelper.remove(ConfigKeys.NICKNAME);
        PreferenceHelper.remove(ConfigKeys.BIRTH_DATE);
        PreferenceHelper.remove(ConfigKeys.NODE_UNID);
        PreferenceHelper.remove(ConfigKeys.UDP_HOST);
        PreferenceHelper.remove(ConfigKeys.UDP_PORT);
        PreferenceHelper.remove(ConfigKeys.FIXED_UDP_HOST);
        PreferenceHelper.remove(ConfigKeys.VISIBLE_KEY);
        PreferenceHelper.remove(ConfigKeys.ONLINE_INTERVAL);
        PreferenceHelper.remove(ConfigKeys.NIM_TOKEN_ID);
        PreferenceHelper.remove(ConfigKeys.HONOR_IS_ANSWER);
        PreferenceHelper.remove(ConfigKeys.SHOW_VIDEO_FLAG);
        PreferenceHelper.remove(ConfigKeys.IS_WHITE_LIST);
        PreferenceHelper.remove(ConfigKeys.MODULE_SHOW_INFO);
        PreferenceHelper.remove(ConfigKeys.COUPON_SWITCH);
        PreferenceHelper.remove(ConfigKeys.loginDisabledKey);
        PreferenceHelper.remove(ConfigKeys.KC_MSG_DISABLED_KEY);
    }
}
