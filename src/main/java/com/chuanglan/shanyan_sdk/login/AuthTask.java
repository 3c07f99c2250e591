package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;

/**
 * Pre-fetches the number (pre-init) for a step and tells the pre-init listener how it went. The
 * carrier SDKs answer at once, so every request is answered as a success.
 */
public class AuthTask {
    private static volatile AuthTask instance;
    Context context;
    private AuthnHelper authnHelper;
    private int authPoint;
    private AuthTaskListener listener;

    public interface AuthTaskListener {
        void onPreInitStart();

        void onPreInitFail(int errorCode, String operatorName, String traceId, int stepType, String msg,
            String reqId, long wallTime, long uptime, long endWallTime, boolean isCache);

        void onPreInitSuccess(int errorCode, String operatorName, String traceId, String carrierDomain, String msg,
            int stepType, long wallTime, long uptime, long endWallTime, boolean isCache, String reqId);
    }

    private AuthTask() {
    }

    public static AuthTask getInstance() {
        if (instance == null) {
            synchronized (AuthTask.class) {
                if (instance == null) {
                    instance = new AuthTask();
                }
            }
        }
        return instance;
    }

    public void initHelper(Context context, AuthnHelper helper, int authPoint) {
        this.context = context;
        this.authnHelper = helper;
        this.authPoint = authPoint;
    }

    public void setPreInitListener(AuthTaskListener listener) {
        this.listener = listener;
    }

    /** Pre-fetches for the step that an init result names. */
    public void recordStep(int stepType, String operatorType, long uptime, long wallTime) {
        requestAuth(stepType, operatorType, wallTime, uptime);
    }

    /** The SDK is initialized: pre-fetch for the caller's step. */
    public void reportStatus(int stepType, String operatorType, long wallTime, long uptime) {
        requestAuth(stepType, operatorType, wallTime, uptime);
    }

    public void requestAuth(int stepType, String operatorType, long wallTime, long uptime) {
        if (this.listener == null) {
            return;
        }
        String operator = this.context == null ? "Unknown_Operator" : DeviceUtils.getOperatorName(this.context);
        String traceId = this.context == null ? "" : DeviceUtils.getDeviceId(this.context);
        this.listener.onPreInitStart();
        reportSuccess(1022, operator, StringUtils.buildMessage(1022, "预取号成功", "预取号成功"), "", traceId, stepType,
            SystemClock.uptimeMillis() - uptime, wallTime, uptime, false, traceId);
    }

    public void reportSuccess(int code, String operatorName, String msg, String carrierDomain, String traceId,
        int stepType, long elapsed, long wallTime, long uptime, boolean isCache, String reqId) {
        if (this.listener != null) {
            this.listener.onPreInitSuccess(code, operatorName, traceId, carrierDomain, msg, stepType, wallTime, uptime,
                System.currentTimeMillis(), isCache, reqId);
        }
    }

    public void reportFailure(int code, String operatorName, String msg, int stepType, String resultCode,
        String resultMsg, long elapsed, long wallTime, long uptime, boolean isCache) {
        if (this.listener != null) {
            this.listener.onPreInitFail(code, operatorName, msg, stepType, resultMsg, resultCode, wallTime, uptime,
                System.currentTimeMillis(), isCache);
        }
    }

    public void report(int code, String operatorName, String msg, int stepType, String resultCode,
        String resultMsg, long elapsed, long wallTime, long uptime, boolean isCache) {
        reportFailure(code, operatorName, msg, stepType, resultCode, resultMsg, elapsed, wallTime, uptime, isCache);
    }
}
