/*
 * Handles the string result of an operator authentication call. It parses the result as JSON and
 * passes either an access code or a failure to the owning OperatorAuthManager. The token, start
 * time and timeout fixed at construction are passed unchanged to every report.
 */
package com.chuanglan.shanyan_sdk.login;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.unikuwei.mianmi.account.shield.ResultListener;

import org.json.JSONObject;

class AuthResultListener implements ResultListener {
    final OperatorAuthManager callback;

    final long timeoutMs;

    /**
     * Must come from SystemClock.uptimeMillis(), since failure reports subtract it from that clock
     * to get elapsed milliseconds.
     */
    final long startTime;

    final String token;


    AuthResultListener(OperatorAuthManager callback, String token, long startTime, long timeoutMs) {
        this.callback = callback;
        this.token = token;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when resultCode is absent or not numeric, so such a response takes
            // the success branch.
            int resultCode = json.optInt("resultCode");
            String resultData = json.optString("resultData");
            String resultMsg = json.optString("resultMsg");
            if (resultCode == 0) {
                if (StringUtils.isNotEmpty(resultData)) {
                    // A missing accessCode becomes an empty string and is still reported;
                    // resultData that is not valid JSON throws and is handled by the catch.
                    String accessCode = new JSONObject(resultData).optString("accessCode");
                    this.callback.reportVerifyToken(this.token, accessCode, "", "4", this.startTime, this.timeoutMs);
                } else {
                    this.callback.reportFailure(2003, this.token, StringUtils.buildMessage(resultCode, resultMsg, result), 11, "" + resultCode, resultMsg, SystemClock.uptimeMillis() - this.startTime, this.startTime, this.timeoutMs);
                }
            } else {
                this.callback.reportFailure(2003, this.token, StringUtils.buildMessage(resultCode, resultMsg, result), 11, "" + resultCode, resultMsg, SystemClock.uptimeMillis() - this.startTime, this.startTime, this.timeoutMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "mCUCCAuth Exception_e=", e);
            // Also reached if a callback method itself throws; the exception's simple class name
            // is used as the message.
            this.callback.reportFailure(1014, this.token, StringUtils.buildMessage(1014, e.getClass().getSimpleName(), "mCUCCAuth--Exception_e=" + e.toString()), 11, "2003", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - this.startTime, this.startTime, this.timeoutMs);
        }

    }
}
