package com.chuanglan.shanyan_sdk.login;

import android.os.SystemClock;

import cn.com.chinatelecom.account.api.ResultListener;

import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

import org.json.JSONObject;

/** Handles the China Telecom pre-login answer: result 0 carries the access code in data. */
class CtPreLoginListener implements ResultListener {
    final OperatorAuthManager callback;
    final String token;
    final long startTime;
    final long timeoutMs;

    CtPreLoginListener(OperatorAuthManager callback, String token, long startTime, long timeoutMs) {
        this.callback = callback;
        this.token = token;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int resultCode = json.optInt("result");
            String msg = json.optString("msg");
            JSONObject data = json.optJSONObject("data");
            if (resultCode == 0 && data != null && StringUtils.isNotEmpty(data.optString("accessCode"))) {
                ConfigReader.putString(callback.context, "ctcc_number", data.optString("number"));
                ConfigReader.putString(callback.context, "ctcc_accessCode", data.optString("accessCode"));
                this.callback.reportVerifyToken(this.token, data.optString("accessCode"), "", "3", this.startTime, this.timeoutMs);
            } else {
                this.callback.reportFailure(2003, this.token, StringUtils.buildMessage(resultCode, msg, result), 11, "" + resultCode, msg, SystemClock.uptimeMillis() - this.startTime, this.startTime, this.timeoutMs);
            }
        } catch (Exception e) {
            LogUtils.logError("ExceptionShanYanTask", "mCTCCAuth Exception_e=", e);
            this.callback.reportFailure(1014, this.token, StringUtils.buildMessage(1014, e.getClass().getSimpleName(), "mCTCCAuth--Exception_e=" + e.toString()), 11, "2003", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - this.startTime, this.startTime, this.timeoutMs);
        }
    }
}
