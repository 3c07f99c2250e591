/*
 * Handles the operator SDK's token callback for one auth attempt and turns it into a report to
 * OperatorAuthManager. A usable token goes to the verify-token report; a missing token, a bad
 * result code or null JSON goes to a failure report carrying the elapsed time. The task id, start
 * time and timeout set at construction are passed through unchanged to whichever report is made,
 * and any exception becomes a failure report with code 1014.
 */
package com.chuanglan.shanyan_sdk.login;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.utils.AuthReporter;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONObject;

class TokenResultHandler implements TokenListener {
    final OperatorAuthManager reporter;
    final String taskId;
    /**
     * Must come from SystemClock.uptimeMillis(), because the failure paths report elapsed time as
     * uptimeMillis() minus this value.
     */
    final long startTime;
    final long timeout;

    TokenResultHandler(OperatorAuthManager reporter, String taskId, long startTime, long timeout) {
        this.reporter = reporter;
        this.taskId = taskId;
        this.startTime = startTime;
        this.timeout = timeout;
    }

    @Override
    public void onGetTokenComplete(int resultCode, JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                // Keep the access token out of the log output
                String loggedJson = jsonObject.toString();
                if (jsonObject.has("token")) {
                    // Masking works on a copy parsed from the string, so the original object keeps
                    // the real token for the success check below.
                    JSONObject masked = new JSONObject(loggedJson);
                    masked.put("token", "***");
                    loggedJson = masked.toString();
                }
                LogUtils.logInfo("ProcessShanYanLogger", "mobileAuth jsonObject", loggedJson, "i", resultCode);
                if (jsonObject.has("token")) {//判断是否有token作为判断成功依据
                    String accessCode = jsonObject.optString("token");
                    int code = jsonObject.optInt("resultCode");
                    // Success needs both a non-empty token and resultCode 103000, so a token with
                    // code 0 (optInt's default when the key is absent) still fails. Failures in
                    // this branch report the operator's own code as the code string.
                    if (!accessCode.isEmpty() && code == 103000) {
                        reporter.reportVerifyToken(taskId, accessCode, "", "1", startTime, timeout);
                    } else {
                        reporter.reportFailure(2003, taskId,
                                StringUtils.formatError(2003, AuthReporter.getErrorDetail(jsonObject), "getPhoneInfo()" + jsonObject.toString()),
                                11,
                                code + "",
                                AuthReporter.getErrorMessage(jsonObject),
                                SystemClock.uptimeMillis() - startTime, startTime, timeout);
                    }
                } else {
                    // With no token key at all, the reported code string falls back to "2003"
                    // instead of the operator's code.
                    reporter.reportFailure(2003, taskId,
                            StringUtils.formatError(2003, AuthReporter.getErrorDetail(jsonObject), "getPhoneInfo()" + jsonObject.toString()),
                            11,
                            2003 + "",
                            AuthReporter.getErrorMessage(jsonObject),
                            SystemClock.uptimeMillis() - startTime, startTime, timeout);
                }
            } else {
                // The JSON is always null here, so the detail ends in "getPhoneInfo()null". The
                // formatted error uses 1023, while the report itself uses 2003.
                reporter.reportFailure(2003, taskId,
                        StringUtils.formatError(1023, "SDK获取token失败", "getPhoneInfo()" + (jsonObject != null ? jsonObject.toString() : null)),
                        11,
                        2003 + "",
                        "SDK获取token失败",
                        SystemClock.uptimeMillis() - startTime, startTime, timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "mCMCCAuth Exception_e=", e);
            // Errors from copying the JSON or from the reporter calls above land here, with the
            // exception's simple class name as the message.
            reporter.reportFailure(1014, taskId,
                    StringUtils.formatError(1014, e.getClass().getSimpleName(), "mCMCCAuth--Exception_e=" + e.toString()),
                    11,
                    1014 + "",
                    e.getClass().getSimpleName(),
                    SystemClock.uptimeMillis() - startTime, startTime, timeout);
        }
    }
}
