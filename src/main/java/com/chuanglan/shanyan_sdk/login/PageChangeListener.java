/*
 * Runs the authorization-page login and turns its operator result into an encrypted token.
 * openLoginAuth checks the network and AuthState.authAllowed, records start times and calls
 * LoginController.getPhoneInfo. startAuth submits a VideoListener task only while authAllowed is
 * set, clearing the flag in the same atomic step. The per-operator methods either send cached CUCC
 * or CTCC values through AuthReporter or start a CMCC login whose result arrives in
 * CmccTokenListener. phoneNumVerify encrypts the token, reports code 1000 and can close the
 * authorization page. initialize must run first, and reports reach the single listener only when
 * one is set.
 */
package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.core.LoginController;
import com.chuanglan.shanyan_sdk.utils.AesUtil;
import com.chuanglan.shanyan_sdk.utils.AuthReporter;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.NetworkUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class PageChangeListener {
    /**
     * Used for the CMCC login and for closing the authorization page. It is null until initialize
     * runs.
     */
    AuthnHelper authHelper;
    public static boolean initialized = false;
    private Context context;
    private LoginAuthListener callback;
    /**
     * Key source for AesUtil.generateKey in phoneNumVerify.
     */
    private String appSecret;
    public interface LoginAuthListener {
        void onSuccess(int authCode, String traceId, String binder, String token, long duration, long timestamp, long uptime);

        void onFailure(int authCode, String traceId, String errorMessage, int operatorType, String logDetail, String operatorName, long duration, long timestamp, long uptime);

        void onFinished();
    }
    private PageChangeListener() {
        // 防止外部实例化
    }

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PageChangeListener instance;

    public static PageChangeListener getInstance() {
        if (instance == null) {
            synchronized (PageChangeListener.class) {
                if (instance == null) {
                    instance = new PageChangeListener();
                }
            }
        }
        return instance;
    }

    /**
     * No-op while no listener is registered.
     */
    final void notifyAuthFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * 联通接口获取token并处理结果
     */
    final void startCuccAuth(final String traceId, final boolean quitFlag, final long requestTime, final long timestamp, final long uptime) {
        // Both cached values must be non-empty; if either is missing, the flow restarts through
        // getPhoneInfo with "CUCC" and no request is sent.
        final String mobile = ConfigReader.getString(context, "cucc_fakeMobile", "");
        final String token = ConfigReader.getString(context, "cucc_accessCode", "");
        if (!StringUtils.isNotEmpty(mobile) || !StringUtils.isNotEmpty(token)) {
            LoginController.getInstance().getPhoneInfo(3, "CUCC", timestamp, uptime);
            return;
        }
        // The theme is applied only once the cached values have been found, just before the
        // request is sent.
        LoginController.getInstance().applyThemeConfig();
        AuthReporter.sendAuthRequest(context, "CUCC", token, mobile, "", quitFlag, requestTime, timestamp, uptime);
    }

    /**
     * T接口获取token并处理结果
     */
    final void startCtccAuth(final String traceId, final boolean quitFlag, final long requestTime, final long timestamp, final long uptime) {
        // All three cached values must be non-empty, otherwise the flow restarts through
        // getPhoneInfo with "CTCC" and no request is sent.
        final String mobile = ConfigReader.getString(context, "ctcc_number", "");
        final String token = ConfigReader.getString(context, "ctcc_accessCode", "");
        final String windowToken = ConfigReader.getString(context, "ctcc_gwAuth", "");
        if (!StringUtils.isNotEmpty(mobile) || !StringUtils.isNotEmpty(token) || !StringUtils.isNotEmpty(windowToken)) {
            LoginController.getInstance().getPhoneInfo(3, "CTCC", timestamp, uptime);
            return;
        }
        // Reached only when the number, access code and gateway value are all present. The gateway
        // value is sent as the extra argument that CUCC leaves empty.
        LoginController.getInstance().applyThemeConfig();
        AuthReporter.sendAuthRequest(context, "CTCC", token, mobile, windowToken, quitFlag, requestTime, timestamp, uptime);
    }

    /**
     * M接口获取token并处理结果
     */
    final void startCmccAuth(final String traceId, final boolean quitFlag, final long requestTime, final long timestamp, final long uptime) {
        // Unlike CUCC and CTCC, nothing cached is checked here: the CMCC path always applies the
        // theme and starts a login.
        LoginController.getInstance().applyThemeConfig();
        startCmccLogin(traceId, quitFlag, requestTime, timestamp, uptime);
    }

    /**
     * Arguments map by position: the caller's requestTime, timestamp and uptime arrive here as
     * networkMs, processMs and requestTime, and reach CmccTokenListener in that order.
     */
    private void startCmccLogin(final String traceId, final boolean quitFlag, final long networkMs, final long processMs, final long requestTime) {
        int timeout = ConfigReader.getInt(context, "openLoginAuthTimeOut", 4);
        // The timeout is set on the shared helper before loginAuth, so it applies to this call.
        // The default of 4 becomes 4000.
        authHelper.setOverTime(timeout * 1000);
        String appId = ConfigReader.getString(context, "cmccAppid", new String());
        String appKey = ConfigReader.getString(context, "cmccAppkey", new String());
        CmccTokenListener listener = new CmccTokenListener(this, traceId, quitFlag,
                networkMs, processMs, requestTime);
        authHelper.loginAuth(appId, appKey, listener);
    }

    /**
     * 根据token组装加密参数并回调结果
     */
    final void phoneNumVerify(final String traceId, final String authType, final String token,
                              final boolean quitFlag, final long requestTime,
                              final long timestamp, final long uptime) {
        // The payload uses tp "0" and carries no access token. Success is reported as code 1000,
        // and any exception as code 1014 with type 3.
        try {
            String appId = ConfigReader.getString(context, "appId", "");
            String AuthTag = ConfigReader.getString(context, "accountFlag", "");
            JSONObject params = new JSONObject();
            params.put("ap", appId);
            params.put("tk", token);
            params.put("dd", ConfigReader.getString(context, "DID", ""));
            params.put("ud", ConfigReader.getString(context, "uuid", ""));
            params.put("vs", "2.3.2.6");
            params.put("tp", "0");
            String keyText = AesUtil.generateKey(appSecret);
            String key = keyText.substring(0, 16);
            // First 16 characters of the derived text form the AES key and the remainder forms the
            // IV. A shorter text makes substring throw into the catch below.
            String iv = keyText.substring(16);
            // URL-safe, unwrapped and unpadded, so the ciphertext can sit in the token string
            // unescaped.
            String encodeToString = Base64.encodeToString(AesUtil.encrypt(params.toString().getBytes("utf-8"), key, iv), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject login = new JSONObject();
            // With accountFlag "1", auth type "CUCC" and appId "abc", the token is
            // "ACUCCabc-<cipher>". Otherwise it is "ACUCC-<cipher>".
            if (StringUtils.isNotEmpty(AuthTag) && "1".equals(AuthTag)) {
                login.put("token", "A" + authType + appId + "-" + encodeToString);
            } else {
                login.put("token", "A" + authType + "-" + encodeToString);
            }
            // "timeend" is reset to 0 only on success, before the listener is told.
            ConfigReader.putLong(context, "timeend", 0L);
            reportSuccess(1000, traceId, login.toString(), token, requestTime, timestamp, uptime);
            // The page is closed after the report on both the success and failure paths, and only
            // when quitFlag is set and a helper exists.
            if (quitFlag) {
                if (authHelper != null) {
                    authHelper.quitAuthActivity();
                }
            }
        } catch (Exception e) {
            LogUtils.logError("ExceptionShanYanTask", "getMobileNum Exception_e=", e);
            reportFailure(1014, traceId, StringUtils.buildErrorMsg(1014, e.getClass().getSimpleName(),
                            "getMobileNum--Exception_e=" + e.toString()),
                    3, "1014", e.getClass().getSimpleName(),
                    requestTime, timestamp, uptime);
            if (quitFlag) {
                if (authHelper != null) {
                    authHelper.quitAuthActivity();
                }
            }
        }
    }

    /**
     * Dropped silently while no listener is registered.
     */
    public void reportFailure(int authCode, String traceId, String errorMessage, int operatorType, String logDetail, String operatorName, long duration, long timestamp, long uptime) {
        if (callback != null) {
            callback.onFailure(authCode, traceId, errorMessage, operatorType, logDetail, operatorName, duration, timestamp, uptime);
        }
    }

    public void reportSuccess(int authCode, String traceId, String binder, String token, long duration, long timestamp, long uptime) {
        if (callback != null) {
            callback.onSuccess(authCode, traceId, binder, token, duration, timestamp, uptime);
        }
    }

    /**
     * Must run before openLoginAuth or any start method, because all of them read these fields.
     */
    public void initialize(Context context, AuthnHelper helper, String appSecret) {
        this.context = context;
        this.authHelper = helper;
        this.appSecret = appSecret;
    }

    public void setCallback(LoginAuthListener listener) {
        this.callback = listener;
    }

    /**
     * Only one caller per set authAllowed flag reaches execute. Calls made while the flag is false
     * do nothing.
     */
    public void startAuth(ExecutorService executor, boolean quitFlag,
                          String traceId, long timestamp, long uptime) {
        // 仅在允许时提交任务，并同时关闭开关
        if (AuthState.authAllowed.getAndSet(false)) {
            executor.execute(new VideoListener(this, quitFlag, traceId, timestamp, uptime));
        }
    }

    /**
     * 拉起授权页
     */
    public void openLoginAuth() {
        if (context != null) {
            // timestamp holds the uptime clock and uptime holds wall-clock milliseconds, and both
            // are passed on under these names.
            long timestamp = SystemClock.uptimeMillis();
            long uptime = System.currentTimeMillis();
            try {
                LogUtils.logInfo("ProcessShanYanLogger", "openLoginAuthMethod start ");
                boolean noNetState = !NetworkUtils.isNetworkAvailable(context);
                // Being offline and a cleared authAllowed flag produce the same 1031 report. Its
                // duration slot carries the raw uptime, not a difference.
                if (noNetState || !AuthState.authAllowed.get()) {
                    reportFailure(1031, DeviceUtils.getDeviceId(context),
                            StringUtils.buildErrorMsg(1031, "拉起授权页请求频繁", "拉起授权页请求频繁")
                            , 3, "1031",
                            "拉起授权页请求频繁", SystemClock.uptimeMillis(), timestamp, uptime);
                } else {
                    // Record the start times before getPhoneInfo so they are already set while it
                    // runs.
                    AuthState.lastAuthUptime = SystemClock.uptimeMillis();
                    AuthState.lastAuthWallTime = System.currentTimeMillis();
                    // 1.拉起授权页
                    LoginController.getInstance().getPhoneInfo(3,null,timestamp,uptime);
                    // Cleared only after getPhoneInfo returns, and not at all if it throws.
                    AuthState.authPending=false;
                }
            } catch (Exception e) {
                // Exceptions from getPhoneInfo land here as code 1014 and skip the authPending
                // reset.
                e.printStackTrace();
                LogUtils.logError("ExceptionShanYanTask",
                        "openLoginAuthMethod Exception_e=", e);
                reportFailure(1014, DeviceUtils.getDeviceId(context),
                        StringUtils.buildErrorMsg(1014, e.getClass().getSimpleName(),
                                "openLoginAuthMethod--Exception_e=" + e.toString()),
                        3, "1014",
                        e.getClass().getSimpleName(), SystemClock.uptimeMillis(), timestamp, uptime);
            }
        } else {
            // Without a context, nothing can reach the listener through reportFailure, so the 1014
            // "not initialized" result goes straight to LoginController.onAuthFinished.
            LoginController.getInstance().onAuthFinished(1014,
                    "Unknown_Operator", 3, "1", "0", StringUtils.buildErrorMsg(1014, "未初始化", "未初始化"), System.currentTimeMillis() + "", 0, 0, "1014", "未初始化", true, true);
        }
    }
}
