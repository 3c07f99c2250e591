package com.chuanglan.shanyan_sdk.login;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.sdk.base.api.CallBack;

import org.json.JSONObject;

/** Handles the China Unicom authorise-code answer: code 0 carries the access code. */
class CuccAuthListener implements CallBack<Object> {
    final OperatorAuthManager callback;
    final String token;
    final long startTime;
    final long timeoutMs;

    CuccAuthListener(OperatorAuthManager callback, String token, long startTime, long timeoutMs) {
        this.callback = callback;
        this.token = token;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void onFailed(int code, int status, String msg, String seq) {
        this.callback.reportFailure(2003, this.token, StringUtils.buildMessage(status, msg, "_code=" + code + "_msg=" + msg + "_status=" + status + "_seq=" + seq), 11, "" + status, msg, SystemClock.uptimeMillis() - this.startTime, this.startTime, this.timeoutMs);
    }

    @Override
    public void onSuccess(int code, String msg, int status, Object response, String seq) {
        try {
            String accessCode = code == 0 ? new JSONObject(String.valueOf(response)).optString("accessCode") : "";
            if (StringUtils.isNotEmpty(accessCode)) {
                this.callback.reportVerifyToken(this.token, accessCode, "", "2", this.startTime, this.timeoutMs);
            } else {
                onFailed(code, status, msg, seq);
            }
        } catch (Exception e) {
            LogUtils.logError("ExceptionShanYanTask", "mCUCCAuth Exception_e=", e);
            this.callback.reportFailure(1014, this.token, StringUtils.buildMessage(1014, e.getClass().getSimpleName(), "mCUCCAuth--Exception_e=" + e.toString()), 11, "2003", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - this.startTime, this.startTime, this.timeoutMs);
        }
    }
}
