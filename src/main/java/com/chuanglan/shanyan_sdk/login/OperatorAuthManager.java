/*
 * Starts one automatic phone-number authorization and turns its result into an encrypted login
 * token. startAuthAsync submits an AuthStartTask to an executor. startAuthForOperator picks a
 * channel from the operator string and its config switches, then starts that SDK's request with a
 * listener object that carries this manager, a trace id and the two timing values.
 * reportVerifyToken builds an AES-encrypted, Base64 token from the operator token and reports it.
 * initialize must run before any of these, because context, cmccHelper and appKey are read from
 * fields. Every outcome goes to the single registered OperatorAuthListener, and reports are
 * dropped while no listener is set.
 */
package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.utils.AesUtil;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;
import com.unikuwei.mianmi.account.shield.UniAccountHelper;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class OperatorAuthManager {
/**
 * Set by initialize and read by every ConfigReader call here; it stays null until then.
 */
Context context;
 /**
  * Only startCmccAuth uses this helper. If initialize has not run, the call there throws, and
  * startAuthForOperator's catch reports code 1014.
  */
 private AuthnHelper cmccHelper;

    /**
     * Secret passed to AesUtil.generateKey in reportVerifyToken. startCuccAuth and startWoAuth
     * declare a local appKey that hides this field.
     */
    private String appKey;
private OperatorAuthListener callback;

    /**
     * 组装加密参数并回调授权token
     */
    final void reportVerifyToken(String traceId, String token, String accessToken, String operatorType, long duration, long uptime) {
        // Any exception in this block, including a derived key shorter than 16 characters, is
        // reported as code 1014 with type 11 instead of success code 2000.
        try {
            String appId = ConfigReader.getString(context, "appId", "");
            String AuthTag = ConfigReader.getString(context, "accountFlag", "");
            JSONObject params = new JSONObject();
            params.put("ap", appId);
            params.put("tk", token);
            // The access token goes into the payload only for operator type "3", and the "nlt"
            // flag only for type "2".
            if (operatorType != null && "3".equals(operatorType)) {
                params.put("au", accessToken);
            }
            params.put("dd", ConfigReader.getString(context, "DID", ""));
            params.put("ud", ConfigReader.getString(context, "uuid", ""));
            params.put("vs", "2.3.2.6");
            params.put("tp", "1");
            if ("2".equals(operatorType)) {
                params.put("nlt", "1");
            }
            // The derived text is split in two: the first 16 characters are the AES key and
            // everything after them is the IV.
            String keyText = AesUtil.generateKey(appKey);
            String key = keyText.substring(0, 16);
            String iv = keyText.substring(16);
            String encodeToString = Base64.encodeToString(AesUtil.encrypt(params.toString().getBytes("utf-8"), key, iv), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject authToken = new JSONObject();
            // With accountFlag "1", operator type "2" and appId "abc", the token is
            // "A2abc-<cipher>". Otherwise it is "A2-<cipher>".
            if (StringUtils.isNotEmpty(AuthTag) && "1".equals(AuthTag)) {
                authToken.put("token", "A" + operatorType + appId + "-" + encodeToString);
            } else {
                authToken.put("token", "A" + operatorType + "-" + encodeToString);
            }
            // Positional mapping: the raw operator token fills the listener's appKey slot, and
            // timeStamp is the current uptime minus duration.
            reportSuccess(2000, traceId, authToken.toString(), token, SystemClock.uptimeMillis() - duration, duration, uptime);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "phoneNumVerify Exception_e=", e);
            reportFailure(1014, traceId, StringUtils.buildErrorMsg(1014, e.getClass().getSimpleName(), "phoneNumVerify--Exception_e=" + e.toString()), 11, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - duration, duration, uptime);
        }
    }

    /**
     * volatile, so the double-checked getInstance never hands out a half-built instance to another
     * thread.
     */
    private static volatile OperatorAuthManager instance;

    private OperatorAuthManager() {

    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from both constructing one.
     */
    public static OperatorAuthManager getInstance() {
        if (instance == null) {
            synchronized (OperatorAuthManager.class) {
                if (instance == null) {
                    instance = new OperatorAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 联通自动授权
     */
    private void startCuccAuth(String traceId, long timeMillis, long curr_time) {
        // The local appKey here hides the field. SDKManager.init runs before the code request so
        // it uses these credentials.
        String appId = ConfigReader.getString(context, "cuccAppid", new String());
        String appKey = ConfigReader.getString(context, "cuccAppkey", new String());
        SDKManager.init(context, appKey, appId);
        int timeOut = ConfigReader.getInt(context, "getPhoneInfoTimeOut", 4);
        // The timeout setting is passed unscaled here, while startWoAuth multiplies the same
        // setting by 1000.
        OauthManager.getInstance(context).getAuthoriseCode(timeOut, new CuccAuthListener(this, traceId, timeMillis, curr_time));
    }

    /**
     * 联通自动授权
     */
    private void startWoAuth(String traceId, long timeMillis, long curr_time) {
        String appId = ConfigReader.getString(context, "woClientId", new String());
        String appKey = ConfigReader.getString(context, "woClientSecret", new String());
        UniAccountHelper.getInstance().init(context, appId, appKey);
        // The default of 4 becomes 4000 after the multiplication below.
        int timeOut = ConfigReader.getInt(context, "getPhoneInfoTimeOut", 4);
        UniAccountHelper.getInstance().mobileAuth(timeOut * 1000, new AuthResultListener(this, traceId, timeMillis, curr_time));
    }

    /**
     * T自动授权
     */
    private void startCtccPreLogin(String traceId, long timeMillis, long curr_time) {
        int timeOut = ConfigReader.getInt(context, "getPhoneInfoTimeOut", 4);
        // The timeout is split by integer division: the default 4 gives 2000, 2000 and 4000, and a
        // setting of 3 gives 1500, 1500 and 3000.
        CtSetting setting = new CtSetting(timeOut * 1000 / 2, timeOut * 1000 / 2, timeOut * 1000);
        CtAuth.getInstance().requestPreLogin(setting, new CtPreLoginListener(this, traceId, timeMillis, curr_time));
    }

    /**
     * M自动授权
     */
    private void startCmccAuth(String traceId, long timeMillis, long curr_time) {
        String appId = ConfigReader.getString(context, "cmccAppid", new String());
        String appKey = ConfigReader.getString(context, "cmccAppkey", new String());
        cmccHelper.mobileAuth(appId, appKey, new TokenResultHandler(this, traceId, timeMillis, curr_time));
    }
    // 初始化方法
    public void initialize(Context context, AuthnHelper authHelper, String appKey) {
        // A later call replaces all three values, so subsequent requests use the new context,
        // helper and secret.
        this.context = context;
        this.cmccHelper = authHelper;
        this.appKey = appKey;
    }

    // 回调监听器
    public interface OperatorAuthListener {
        void onSuccess(int code, String traceId, String token, String appKey, long timeStamp, long startTime, long time);

        void onFailure(int code, String traceId, String msg, int type, String errorCode, String result, long timeStamp, long startTime, long time);

        void onFinished();
    }

    // 注册监听器
    public void setCallback(OperatorAuthListener listener) {
        // Passing null turns reportSuccess, reportFailure and notifyFinished into no-ops.
        this.callback = listener;
    }

    // 成功回调
    public void reportSuccess(int code, String traceId, String token, String appKey, long timeStamp, long startTime, long time) {
        if (callback != null) {
            callback.onSuccess(code, traceId, token, appKey, timeStamp, startTime, time);
        }
    }

    // 失败回调
    public void reportFailure(int code, String traceId, String msg, int type, String errorCode, String result, long timeStamp, long startTime, long time) {
        if (callback != null) {
            callback.onFailure(code, traceId, msg, type, errorCode, result, timeStamp, startTime, time);
        }
    }

    public void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }
    /**
     * Each branch returns once a channel request has started. Only a disabled switch falls through
     * to the shared failure report, with code 1001 and error code "1020". The operator string
     * itself is passed as the trace id.
     */
    public  void  startAuthForOperator(String operatorType, long timeMillis, long curr_time) {
        // onFinished fires before any channel starts, so the listener hears it ahead of the
        // success or failure report.
        notifyFinished();
        try {
            LogUtils.logInfo("ProcessShanYanLogger", "start operatorType", operatorType);

            String errorMsg;
            long uptimeMillis;
            // A null operatorType throws at this switch; the catch reports it as a failure.
            switch (operatorType) {
                case "CUCC": {
                    int woSwitch = ConfigReader.getInt(context, "woSwitch", 1);
                    int cuccSwitch = ConfigReader.getInt(context, "cuccSwitch", 1);
                    // woSwitch is checked first, so with both switches at their default of 1 the
                    // startWoAuth path is taken. startCuccAuth runs only when woSwitch is not 1.
                    if (1 == woSwitch) {
                        startWoAuth(operatorType, timeMillis, curr_time);
                        return;
                    }
                    if (1 == cuccSwitch) {
                        startCuccAuth(operatorType, timeMillis, curr_time);
                        return;
                    }
                    errorMsg = StringUtils.buildErrorMsg(1001, "联通运营商通道未开启", "联通运营商通道未开启");
                    uptimeMillis = SystemClock.uptimeMillis();
                    break;
                }

                case "CTCC":
                    if (1 == ConfigReader.getInt(context, "ctccSwitch", 1)) {
                        startCtccPreLogin(operatorType, timeMillis, curr_time);
                        return;
                    }
                    errorMsg = StringUtils.buildErrorMsg(1001, "电信运营商通道未开启", "电信运营商通道未开启");
                    uptimeMillis = SystemClock.uptimeMillis();
                    break;

                // Any string other than "CUCC" and "CTCC" lands here, including an empty one.
                default:
                    // 其余类型均走移动通道
                    if (1 == ConfigReader.getInt(context, "cmccSwitch", 1)) {
                        startCmccAuth(operatorType, timeMillis, curr_time);
                        return;
                    }
                    errorMsg = StringUtils.buildErrorMsg(1001, "移动运营商通道未开启", "移动运营商通道未开启");
                    uptimeMillis = SystemClock.uptimeMillis();
                    break;
            }
            // The duration is measured from timeMillis to the moment the disabled switch was
            // found.
            reportFailure(1001, operatorType, errorMsg, 11, "1020", "check_error", uptimeMillis - timeMillis, timeMillis, curr_time);
        } catch (Exception e) {
            e.printStackTrace();
            reportFailure(1014, operatorType, StringUtils.buildErrorMsg(1014, e.getClass().getSimpleName(), "startAuthForOperator--Exception_e=" + e.toString()), 11, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - timeMillis, timeMillis, curr_time);
        }
    }


    /**
     * 异步执行授权任务，只提交一次
     */
    public void startAuthAsync(ExecutorService executor, long time, long timeMillis) {
        // The task is built even when it will not be submitted.
        AuthStartTask task = new AuthStartTask(this, time, timeMillis);
        if (context != null && executor != null) {
            // getAndSet is atomic, so only the first caller that finds the flag false submits.
            // While the flag stays true, later calls submit nothing and report nothing.
            boolean authStarted = AuthState.authStarted.getAndSet(true);
            if (!authStarted) {
                executor.execute(task);
            }
        } else {
            // A missing context or executor is reported as "not initialized", with the device id
            // as the trace id.
            reportFailure(1014, DeviceUtils.getDeviceId(context), StringUtils.buildErrorMsg(1014, "未初始化", "未初始化"), 11, "1014", "AuthStart()未初始化", SystemClock.uptimeMillis() - time, time, timeMillis);
        }
    }
}
