/*
 * Handles the CMCC SDK's token callback for one login attempt and turns its JSON into a call on
 * the PageChangeListener dispatcher. A 103000 result that carries a token goes to phoneNumVerify.
 * Each failure goes to reportFailure at step 4: code 1007 for five listed SDK codes, 1003 for
 * other codes, a missing resultCode or a null response, and 1014 for a thrown exception. The
 * session id and the three timing values are fixed at construction and passed unchanged to
 * whichever dispatcher method runs.
 */
package com.chuanglan.shanyan_sdk.login;

import com.cmic.sso.sdk.auth.TokenListener;

import com.chuanglan.shanyan_sdk.utils.AuthReporter;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

import org.json.JSONObject;

/**
 * Every field is final and set once, so an instance carries the context of exactly one token
 * request.
 */
class CmccTokenListener implements TokenListener {
    /**
     * Receives every outcome; its authHelper field may be null and is checked before each page
     * close.
     */
    final PageChangeListener dispatcher;
    final boolean quitOnFinish;
    final String sessionId;
    final long startTime;
    final long timeoutMillis;
    final long deadline;

    CmccTokenListener(PageChangeListener dispatcher, String sessionId, boolean quitOnFinish, long startTime, long timeoutMillis, long deadline) {
        this.dispatcher = dispatcher;
        this.sessionId = sessionId;
        this.quitOnFinish = quitOnFinish;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
        this.deadline = deadline;
    }

    @Override
    public void onGetTokenComplete(int code, JSONObject response) {
        // The code argument is never read; the outcome depends only on response. A token with
        // 103000 hands off to phoneNumVerify. Every other outcome except 200020 reports a
        // failure and, when quitOnFinish is set, closes the auth page.
        try {
            if (response != null) {
                if (response.has("resultCode")) {
                    int resultCode = response.optInt("resultCode");
                    // Both tests must pass: a 103000 without a token key, or a token under any
                    // other code, drops into the failure branches below.
                    if (response.has("token") && resultCode == 103000) {
                        String token = response.optString("token");
                        // No page close happens here; quitOnFinish is passed on along with the
                        // token and the literal "1".
                        dispatcher.phoneNumVerify(sessionId, "1", token, quitOnFinish, startTime, timeoutMillis, deadline);
                    } else {
                        // These five SDK codes are reported as 1007 instead of the generic 1003,
                        // while the raw resultCode still goes along as the string detail.
                        if (resultCode == 102101
                                || resultCode == 102102
                                || resultCode == 102103
                                || resultCode == 200025
                                || resultCode == 102507) {
                            // The detail text puts "loginAuth()" in front of the full JSON, so the
                            // raw response is kept in the report.
                            dispatcher.reportFailure(1007, sessionId,
                                    StringUtils.buildResult(resultCode, AuthReporter.getMessage(response),
                                            "loginAuth()" + response.toString()),
                                    4, "" + resultCode,
                                    AuthReporter.getMessage(response), startTime, timeoutMillis, deadline);
                            if (quitOnFinish && dispatcher.authHelper != null) {
                                dispatcher.authHelper.quitAuthActivity();
                            }
                        } else if (resultCode == 200020) {
                            // this code is neither reported nor closes the auth page
                        } else {
                            dispatcher.reportFailure(1003, sessionId,
                                    StringUtils.buildResult(resultCode, AuthReporter.getMessage(response),
                                            "loginAuth()" + response.toString()),
                                    4, "" + resultCode,
                                    AuthReporter.getMessage(response), startTime, timeoutMillis, deadline);
                            if (quitOnFinish && dispatcher.authHelper != null) {
                                dispatcher.authHelper.quitAuthActivity();
                            }
                        }
                    }
                } else {
                    // Without a resultCode there is no SDK code to forward, so 1003 fills both the
                    // result code and the string detail.
                    dispatcher.reportFailure(1003, sessionId,
                            StringUtils.buildResult(1003, AuthReporter.getMessage(response),
                                    "loginAuth()" + response.toString()),
                            4, "1003",
                            AuthReporter.getMessage(response), startTime, timeoutMillis, deadline);
                    if (quitOnFinish && dispatcher.authHelper != null) {
                        dispatcher.authHelper.quitAuthActivity();
                    }
                }
            } else {
                // With no JSON at all, the fixed message serves as message, detail and description
                // alike.
                dispatcher.reportFailure(1003, sessionId,
                        StringUtils.buildResult(1003, "SDK获取token失败", "SDK获取token失败"),
                        4, "1003",
                        "SDK获取token失败", startTime, timeoutMillis, deadline);
                if (quitOnFinish && dispatcher.authHelper != null) {
                    dispatcher.authHelper.quitAuthActivity();
                }
            }
        } catch (Exception e) {
            // Catches failures from the JSON reads and from the dispatcher calls above, including
            // phoneNumVerify, and reports them as 1014 under the exception's class name.
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "mCMCCLoginMethod Exception_e=", e);
            dispatcher.reportFailure(1014, sessionId,
                    StringUtils.buildResult(1014, e.getClass().getSimpleName(),
                            "mCMCCLoginMethod--Exception_e=" + e.toString()), 4, "1014", e.getClass().getSimpleName(),
                    startTime, timeoutMillis, deadline);
            if (quitOnFinish && dispatcher.authHelper != null) {
                dispatcher.authHelper.quitAuthActivity();
            }
        }
    }
}
