/*
 * Receives the outcome of OperatorAuthManager's number check for LoginController. Failure and
 * success both clear AuthState.authRunning, pass the operator type and a text result to the
 * loading dialog through notifyLoadingResult, and report the call with its timings to
 * AuthController. onFinished does nothing.
 */
package com.chuanglan.shanyan_sdk.core;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.AuthController;
import com.chuanglan.shanyan_sdk.login.OperatorAuthManager;
import com.chuanglan.shanyan_sdk.utils.LogUtils;

class OperatorAuthCallback implements OperatorAuthManager.OperatorAuthListener {

    final LoginController owner;

    OperatorAuthCallback(LoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onFailure(int operatorType, String operatorLabel, String resultDesc, int retCode,
            String token, String message, long callbackTime, long endTime, long requestTime) {
        LogUtils.logInfo("ProcessShanYanLogger", "AuthFailEnd code", operatorType,
                "method", retCode, "result", resultDesc);
        AuthState.authRunning.set(false);
        owner.notifyLoadingResult(operatorType, resultDesc);
        // On failure, the numeric return code is reported as a string, and resultDesc serves as
        // both the dialog text and the reported message.
        AuthController.getInstance().report(operatorType, operatorLabel, 11, "" + retCode,
                "0", resultDesc, "" + requestTime, callbackTime, endTime,
                "" + operatorType, message, false, false);
    }

    @Override
    public void onSuccess(int operatorType, String operatorLabel, String json, String message,
            long callbackTime, long endTime, long requestTime) {
        LogUtils.logInfo("ProcessShanYanLogger", "AuthSuccessEnd code", operatorType,
                "operator", operatorLabel, "result", json);
        AuthState.authRunning.set(false);
        // On success, the dialog receives the raw json, while the report carries fixed success
        // text instead.
        owner.notifyLoadingResult(operatorType, json);
        AuthController.getInstance().report(operatorType, operatorLabel, 11, "11", "1",
                "本机号校验成功", "" + requestTime, callbackTime, endTime,
                "" + operatorType, "本机号校验成功", false, false);
    }
}
