/*
 * Handles the outcome of SDK initialization reported by SessionManager and routes it by the
 * retryCount value. A start sets AuthState.initState to 1, a failure resets it to 0, and a success
 * sets it to 2 after initializing CtAuth with the ctccAppid and ctccAppkey config values. Each
 * branch clears its matching running flag or starts the next step, notifies the controller and
 * reports through AuthController. The queued-work flags pendingReport and asyncStartPending are
 * consumed with getAndSet, so a queued follow-up runs at most once. Both outcomes finish by
 * clearing initRunning, except the early-return success path for -1.
 */
package com.chuanglan.shanyan_sdk.core;

import android.os.SystemClock;

import cn.com.chinatelecom.account.api.CtAuth;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.AuthController;
import com.chuanglan.shanyan_sdk.login.AuthTask;
import com.chuanglan.shanyan_sdk.login.OperatorAuthManager;
import com.chuanglan.shanyan_sdk.login.SessionManager;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;

/**
 * 初始化回调，处理初始化成功/失败
 */
class InitCallback implements SessionManager.TextCallbackHost {
    private String startTime;
    final LoginController owner;

    InitCallback(LoginController controller) {
        this.owner = controller;
        startTime = System.currentTimeMillis() + "";
    }

    @Override
    public void onInitStart(int processName) {
        AuthState.initState.set(1);
    }

    @Override
    public void onInitFail(int processName, int retryCount, String result, String traceId, String reqId, long uptime, long wallTime) {
        String operatorName = DeviceUtils.getOperatorName(owner.context);
        AuthState.initState.set(0);
        // retryCount selects the branch. 2, 3 and 11 each clear their own running flag before
        // reporting, and any other value notifies the auth result directly.
        switch (retryCount) {
            case 2:
                AuthState.loginRunning.set(false);
                owner.notifyTokenResult(processName, operatorName, retryCount, "1", "0", result, wallTime + "", uptime, uptime, traceId, reqId, true, true);
                // getAndSet consumes a queued report. If one was pending, the failure is also
                // finished once as step 3, and the flag is left false.
                if (AuthState.pendingReport.getAndSet(false)) {
                    owner.onAuthFinished(processName, operatorName, 3, "1", "0", result, wallTime + "", uptime, uptime, traceId, reqId, true, false);
                }
                break;
            case 3:
                // pendingReport is cleared before finishing as step 3, so a later path that
                // consumes the flag does not deliver the same report again.
                AuthState.pendingReport.set(false);
                AuthState.loginRunning.set(false);
                owner.onAuthFinished(processName, operatorName, retryCount, "1", "0", result, wallTime + "", uptime, uptime, traceId, reqId, true, false);
                break;
            case 11:
                AuthState.authRunning.set(false);
                owner.notifyLoadingResult(processName, result);
                AuthController.getInstance().reportResult(processName, operatorName, retryCount, "1", "0", result, wallTime + "", uptime, uptime, traceId, reqId, true, false);
                break;
            default:
                owner.notifyAuthResult(processName, result);
                // If an asynchronous start was queued, the failure is also sent as a loading
                // result and reported under 11 instead of the original retryCount. For example,
                // retryCount 0 with the flag set is reported as 11.
                if (AuthState.asyncStartPending.getAndSet(false)) {
                    AuthState.authRunning.set(false);
                    owner.notifyLoadingResult(processName, result);
                    AuthController.getInstance().reportResult(processName, operatorName, 11, "1", "0", result, wallTime + "", uptime, uptime, traceId, reqId, true, false);
                } else {
                    AuthController.getInstance().reportResult(processName, operatorName, retryCount, "1", "0", result, wallTime + "", uptime, uptime, traceId, reqId, true, true);
                }
                break;
        }
        // The flag is cleared only after the branch has notified and reported, so the running
        // state covers the whole callback.
        AuthState.initRunning.set(false);
        LogUtils.log("ProcessShanYanLogger", "InitFailEnd processName", retryCount, "code", processName, "_result", result);
    }

    @Override
    public void onInitSuccess(int processName, int retryCount, String result, String traceId, boolean isCache, long uptime, long wallTime) {
        String appId = ConfigReader.getString(owner.context, "ctccAppid", "");
        String appKey = ConfigReader.getString(owner.context, "ctccAppkey", "");
        // Any Throwable from CtAuth init is caught and only printed, so initState still becomes 2
        // and the success handling continues.
        try {
            // With useCtAuthCallback set, a TraceLoggerAdapter is passed, so the CtAuth library's
            // debug, info and warn lines go to LogUtils. Otherwise a null logger is passed.
            if (AuthState.useCtAuthCallback) {
                CtAuth.getInstance().init(owner.context, appId, appKey, new TraceLoggerAdapter(this));
            } else {
                CtAuth.getInstance().init(owner.context, appId, appKey, null);
                LogUtils.log("ProcessShanYanLogger", "CtAuth init");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        AuthState.initState.set(2);
        // -1 only notifies the result and returns. It skips the report and leaves initRunning
        // untouched.
        if (-1 == retryCount) {
            owner.notifyAuthResult(processName, result);
            return;
        }
        String operatorName = DeviceUtils.getOperatorName(owner.context);
        switch (retryCount) {
            case 2:
                // Steps 2 and 3 record the step with the current uptime and wall-clock time before
                // reporting success.
                AuthTask.getInstance().recordStep(retryCount, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
                AuthController.getInstance().reportResult(processName, operatorName, retryCount, "1", "1", result, wallTime + "", uptime, uptime, "" + processName, traceId, true, isCache);
                break;
            case 3:
                AuthTask.getInstance().recordStep(retryCount, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
                AuthController.getInstance().reportResult(processName, operatorName, retryCount, "1", "1", result, wallTime + "", uptime, uptime, "" + processName, traceId, true, isCache);
                break;
            case 11:
                // Step 11 continues straight into asynchronous operator auth on the controller's
                // executor.
                OperatorAuthManager.getInstance().startAuthAsync(owner.executor, SystemClock.uptimeMillis(), System.currentTimeMillis());
                AuthController.getInstance().reportResult(processName, operatorName, retryCount, "1", "1", result, wallTime + "", uptime, uptime, processName + "", traceId, true, isCache);
                break;
            default:
                owner.notifyAuthResult(processName, result);
                // A queued asynchronous start is consumed once and launched after the auth result
                // has been notified.
                if (AuthState.asyncStartPending.getAndSet(false)) {
                    OperatorAuthManager.getInstance().startAuthAsync(owner.executor, SystemClock.uptimeMillis(), System.currentTimeMillis());
                }
                AuthController.getInstance().reportResult(processName, operatorName, retryCount, "1", "1", result, wallTime + "", uptime, uptime, processName + "", traceId, true, isCache);
                break;
        }
        AuthState.initRunning.set(false);
        LogUtils.log("ProcessShanYanLogger", "InitSuccessEnd code", processName, "processName", retryCount, "result", result);
    }
}
