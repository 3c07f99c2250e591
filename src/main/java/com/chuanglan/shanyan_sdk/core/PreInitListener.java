/*
 * Handles the pre-initialization result from AuthTask and chains the next step by stepType.
 * Through ConfigReader it persists preInitStatus, and on success also preResult and the current
 * SIM serial and operator. stepType 3 loads native code and opens the auth page through
 * PageChangeListener. stepType 4 reports and then asks TokenTask for one-key-login status using
 * stored access codes. Other values notify the token result and open the auth page only when a
 * pendingReport was queued. A failure stores a retry deadline and routes the error to the
 * controller callback matching stepType.
 */
package com.chuanglan.shanyan_sdk.core;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.AuthController;
import com.chuanglan.shanyan_sdk.login.AuthTask;
import com.chuanglan.shanyan_sdk.login.PageChangeListener;
import com.chuanglan.shanyan_sdk.login.TokenTask;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.NativeLoader;

/**
 * 预初始化监听
 */
class PreInitListener implements AuthTask.AuthTaskListener {
    final LoginController owner;

    PreInitListener(LoginController controller) {
        this.owner = controller;
    }

    @Override
    public void onPreInitStart() {
    }

    @Override
    public void onPreInitFail(int errorCode, String operatorName, String traceId, int stepType, String msg, String reqId, long wallTime, long uptime, long endWallTime, boolean isCache) {
        ConfigReader.putBoolean(owner.context, "preInitStatus", false);
        AuthState.loginRunning.set(false);
        // elapsed runs from the uptime argument to now. For example, an uptime 250 ms in the past
        // gives 250.
        long elapsed = SystemClock.uptimeMillis() - uptime;
        // preFailFlag is treated as seconds and defaults to 3. timeend becomes now plus that many
        // milliseconds, so the default gives now + 3000.
        long failDelay = ConfigReader.getLong(owner.context, "preFailFlag", 3L);
        // Results whose reqId is "cache" leave the stored deadline unchanged.
        if (!"cache".equals(reqId)) {
            ConfigReader.putLong(owner.context, "timeend", System.currentTimeMillis() + (failDelay * 1000));
        }
        switch (stepType) {
            case 3:
                owner.onAuthFinished(errorCode, operatorName, 3, "2", "0", traceId, endWallTime + "", wallTime, elapsed, msg, reqId, false, isCache);
                break;
            case 4:
                owner.notifyOperatorCallback(errorCode, traceId);
                AuthController.getInstance().reportResult(errorCode, operatorName, 4, "2", "0", traceId, endWallTime + "", wallTime, elapsed, msg, reqId, false, isCache);
                break;
            default:
                owner.notifyTokenResult(errorCode, operatorName, stepType, "2", "0", traceId, endWallTime + "", wallTime, elapsed, msg, reqId, false, isCache);
                // A queued pendingReport is consumed once and is also finished as step 3 with the
                // same failure data.
                if (AuthState.pendingReport.getAndSet(false)) {
                    owner.onAuthFinished(errorCode, operatorName, 3, "2", "0", traceId, endWallTime + "", wallTime, elapsed, msg, reqId, false, isCache);
                    break;
                }
                break;
        }
        LogUtils.log("ProcessShanYanLogger", "PreInitialFailEnd code", errorCode, "processName", stepType, "result", traceId);
    }

    @Override
    public void onPreInitSuccess(int errorCode, String operatorName, String traceId, String carrierDomain, String msg, int stepType, long wallTime, long uptime, long endWallTime, boolean isCache, String reqId) {
        ConfigReader.putBoolean(owner.context, "preInitStatus", true);
        long elapsed = SystemClock.uptimeMillis() - uptime;
        ConfigReader.putBoolean(owner.context, "preResult", true);
        ConfigReader.putString(owner.context, "SIMSerial", DeviceUtils.getSimSerial(owner.context));
        ConfigReader.putString(owner.context, "SIMOperator", DeviceUtils.getSimOperator(owner.context));
        switch (stepType) {
            case 3:
                // pendingReport is cleared because this step opens the auth page itself.
                AuthState.pendingReport.set(false);
                // The native load comes before startAuth on both paths that open the auth page.
                NativeLoader.load();
                PageChangeListener.getInstance().startAuth(owner.executor, owner.privacyCheckable, msg, uptime, endWallTime);
                // A cached step-3 result skips the report. Inside this case the stepType test is
                // always true, so only reqId decides.
                if (!("cache".equals(reqId) && 3 == stepType)) {
                    AuthController.getInstance().reportResult(errorCode, operatorName, stepType, "2", "1", traceId, endWallTime + "", wallTime, elapsed, errorCode + "", reqId, false, isCache);
                    break;
                }
                break;
            case 4:
                String accessCode;
                String gwAuth;
                // CTCC reads both its access code and gwAuth from config. Any other operator uses
                // the cucc access code with an empty gwAuth.
                if ("CTCC".equals(operatorName)) {
                    accessCode = ConfigReader.getString(owner.context, "ctcc_accessCode", "");
                    gwAuth = ConfigReader.getString(owner.context, "ctcc_gwAuth", "");
                } else {
                    accessCode = ConfigReader.getString(owner.context, "cucc_accessCode", "");
                    gwAuth = "";
                }
                // The success report is sent before the token status request starts.
                AuthController.getInstance().reportResult(errorCode, operatorName, stepType, "2", "1", traceId, endWallTime + "", wallTime, elapsed, errorCode + "", reqId, false, isCache);
                TokenTask.getInstance().getOneKeyLoginStatus(msg, accessCode, gwAuth, owner.privacyCheckable, uptime, endWallTime);
                break;
            default:
                // If a report was queued, the flag is consumed and the auth page is opened.
                // Otherwise loginRunning is cleared, since no further step follows.
                if (AuthState.pendingReport.getAndSet(false)) {
                    NativeLoader.load();
                    PageChangeListener.getInstance().startAuth(owner.executor, owner.privacyCheckable, msg, uptime, endWallTime);
                } else {
                    AuthState.loginRunning.set(false);
                }
                owner.notifyTokenResult(errorCode, operatorName, stepType, "2", "1", traceId, endWallTime + "", wallTime, elapsed, errorCode + "", reqId, false, isCache);
                break;
        }
        LogUtils.log("ProcessShanYanLogger", "preInitialCheck code", errorCode, "processName", stepType, "result", traceId);
    }
}
