/*
 * Carries one phone-info result from LoginController.notifyTokenResult to the token callback. It
 * is posted through DeviceUtils.runInBackground. It delivers the result code and message, drops
 * the callback, and then forwards every captured field to AuthController.report.
 */
package com.chuanglan.shanyan_sdk.core;

import com.chuanglan.shanyan_sdk.login.AuthController;

class ActionDialog implements Runnable {

    final LoginController owner;
    final int resultCode;
    final String resultMessage;
    final String operatorName;
    final int callerCode;
    final String tokenValue;
    final String callerName;
    final String endTime;
    final long callStartTime;
    final long callEndTime;
    final String startTime;
    final String endToken;
    final boolean earlyReturn;
    final boolean cacheReset;

    ActionDialog(LoginController owner, int resultCode, String resultMessage, String operatorName,
            int callerCode, String tokenValue, String callerName, String endTime,
            long callStartTime, long callEndTime, String startTime, String endToken,
            boolean earlyReturn, boolean cacheReset) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.operatorName = operatorName;
        this.callerCode = callerCode;
        this.tokenValue = tokenValue;
        this.callerName = callerName;
        this.endTime = endTime;
        this.callStartTime = callStartTime;
        this.callEndTime = callEndTime;
        this.startTime = startTime;
        this.endToken = endToken;
        this.earlyReturn = earlyReturn;
        this.cacheReset = cacheReset;
    }

    @Override
    public void run() {
        if (owner.tokenCallback != null) {
            owner.tokenCallback.onToken(resultCode, resultMessage);
            // Clearing the field makes the callback one-shot, so a second queued result finds it
            // null and is neither delivered nor reported.
            owner.tokenCallback = null;
            // Reporting sits inside the null check, so a result that arrives with no callback
            // registered is not reported either.
            AuthController.getInstance().report(resultCode, operatorName, callerCode, tokenValue,
                    callerName, resultMessage, endTime, callStartTime, callEndTime,
                    startTime, endToken, earlyReturn, cacheReset);
        }
    }
}
