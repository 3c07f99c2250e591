/*
 * Receives the result of the operator login request and reports it along one of three paths, first
 * clearing AuthState.loginRunning for either outcome. In one-key-login mode, the result goes to
 * the controller's operator callback and is reported as step 4, with durations measured from
 * AuthState.loginStartTime and loginBaseTime. Otherwise it is finished through onAuthFinished, or
 * only reported, as step 3, with durations computed from the callback's time arguments.
 */
package com.chuanglan.shanyan_sdk.core;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.AuthController;
import com.chuanglan.shanyan_sdk.login.PageChangeListener;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.LogUtils;

/**
 * 取号回调
 */
class LoginListener implements PageChangeListener.LoginAuthListener {
    final LoginController owner;

    LoginListener(LoginController controller) {
        this.owner = controller;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onFailure(int errorCode, String operatorName, String token, int source, String info, String errMsg, long wallTime, long uptime, long endWallTime) {
        AuthState.loginRunning.set(false);
        int processName;
        // 1031 is checked before the mode flag, so it always ends as step 3, even in one-key-login
        // mode.
        if (errorCode == 1031) {
            processName = 3;
            owner.onAuthFinished(errorCode, operatorName, 3, 3 + "", "0", token, endWallTime + "", SystemClock.uptimeMillis() - wallTime, SystemClock.uptimeMillis() - uptime, info, errMsg, false, false);
        } else if (AuthState.oneKeyLoginMode) {
            long elapsed = SystemClock.uptimeMillis() - AuthState.loginStartTime;
            int resultType = 4;
            // The result type is 0 with zero elapsed time for 1011, 2 for 1023 and 4 for any other
            // code. For example, 1023 arriving 800 ms after loginStartTime is reported as type "2"
            // with elapsed 800.
            if (errorCode == 1011) {
                elapsed = 0;
                resultType = 0;
            } else if (errorCode == 1023) {
                resultType = 2;
            }
            processName = 4;
            owner.notifyOperatorCallback(errorCode, token);
            AuthController.getInstance().reportResult(errorCode, operatorName, 4, resultType + "", "0", token, AuthState.loginTypeId + "", elapsed, SystemClock.uptimeMillis() - AuthState.loginBaseTime, info, errMsg, false, false);
        } else {
            // ctccFailed is set before finishing as step 3. 1023 reports result type "2" and any
            // other code "3".
            AuthState.ctccFailed.set(true);
            processName = 3;
            owner.onAuthFinished(errorCode, operatorName, 3, (errorCode == 1023 ? 2 : 3) + "", "0", token, endWallTime + "", SystemClock.uptimeMillis() - wallTime, SystemClock.uptimeMillis() - uptime, info, errMsg, false, false);
        }
        LogUtils.log("ProcessShanYanLogger", "LoginFailEnd code", errorCode, "processName", processName, "result", token);
    }

    @Override
    public void onSuccess(int errorCode, String operatorName, String token, String info, long wallTime, long uptime, long endWallTime) {
        String message = token;
        AuthState.loginRunning.set(false);
        // The persisted preResult flag is set on every success, as PreInitListener also does on
        // pre-init success.
        ConfigReader.putBoolean(owner.context, "preResult", true);
        int processName;
        if (AuthState.oneKeyLoginMode) {
            long elapsed = SystemClock.uptimeMillis() - AuthState.loginStartTime;
            String resultType;
            // 1022 is only reported with type "2" and the raw token as its message. Any other code
            // also calls the operator callback and reports the fixed success text instead of the
            // token.
            if (errorCode != 1022) {
                owner.notifyOperatorCallback(errorCode, token);
                resultType = "4";
                message = "一键登录成功";
            } else {
                resultType = "2";
            }
            processName = 4;
            AuthController.getInstance().reportResult(errorCode, operatorName, 4, resultType, "1", message, AuthState.loginTypeId + "", elapsed, SystemClock.uptimeMillis() - AuthState.loginBaseTime, errorCode + "", message, false, false);
        } else {
            processName = 3;
            // Outside one-key-login mode, any code other than 1022 finishes the flow as step 3.
            // 1022 is only reported with type "2" and does not finish.
            if (errorCode != 1022) {
                owner.onAuthFinished(errorCode, operatorName, 3, "3", "1", token, endWallTime + "", SystemClock.uptimeMillis() - wallTime, SystemClock.uptimeMillis() - uptime, errorCode + "", "拉起授权页成功", false, false);
            } else {
                AuthController.getInstance().reportResult(errorCode, operatorName, 3, "2", "1", token, endWallTime + "", SystemClock.uptimeMillis() - wallTime, SystemClock.uptimeMillis() - uptime, errorCode + "", token, false, false);
            }
        }
        LogUtils.log("ProcessShanYanLogger", "LoginSuccessEnd code", errorCode, "processName", processName, "result", token);
    }
}
