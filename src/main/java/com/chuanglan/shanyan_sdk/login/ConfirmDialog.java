/*
 * Parses a JSON result string from the unikuwei ResultListener and reports the outcome to
 * AuthTask. A nonzero resultCode is reported as failure 1023, and so is a zero code whose
 * resultData lacks a mobile or an accessCode. A complete pair is cached through ConfigReader with
 * an expiry time and reported as success 1022. Malformed JSON or any other exception is reported
 * as 1014. Every report passes the uptime elapsed since startTime rather than startTime itself.
 */
package com.chuanglan.shanyan_sdk.login;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.unikuwei.mianmi.account.shield.ResultListener;

import org.json.JSONObject;

/**
 * All fields are final; requestType and the timing values are passed unchanged into every report.
 */
class ConfirmDialog implements ResultListener {
    final AuthTask task;
    final int requestType;
    final String sessionId;
    final long startTime;
    final long timeoutMillis;
    final long deadline;

    ConfirmDialog(AuthTask task, String sessionId, int requestType, long startTime, long timeoutMillis, long deadline) {
        this.task = task;
        this.sessionId = sessionId;
        this.requestType = requestType;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
        this.deadline = deadline;
    }

    @Override
    public void onResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("resultCode");
            String resultData = json.optString("resultData");
            String resultMsg = json.optString("resultMsg");
            // A nonzero code ends handling here, so resultData is never inspected for failed
            // calls.
            if (resultCode != 0) {
                task.reportFailure(1023, sessionId,
                        StringUtils.buildResult(resultCode, resultMsg, response),
                        requestType, "" + resultCode, resultMsg,
                        SystemClock.uptimeMillis() - startTime,
                        timeoutMillis, deadline, false);
                return;
            }
            // Stays false unless both fields are present, which sends empty or partial data to the
            // same 1023 report as a nonzero code.
            boolean dataSuccess = false;
            if (StringUtils.isNotEmpty(resultData)) {
                JSONObject data = new JSONObject(resultData);
                String mobile = data.optString("mobile");
                String accessCode = data.optString("accessCode");
                if (StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(accessCode)) {
                    dataSuccess = true;
                    // cuccPreFlag is in seconds, default 1800; with the default, timeend is the
                    // current wall-clock time plus 1,800,000 ms.
                    long cucc_preFlag = ConfigReader.getLong(task.context, "cuccPreFlag", 1800);
                    long cucc_timeend = System.currentTimeMillis() + cucc_preFlag * 1000;
                    // The three values are written before the success report, so they stay stored
                    // even if reporting then throws into the 1014 path.
                    ConfigReader.putLong(task.context, "timeend", cucc_timeend);
                    ConfigReader.putString(task.context, "cucc_fakeMobile", mobile);
                    ConfigReader.putString(task.context, "cucc_accessCode", accessCode);
                    // 上报接口
                    task.reportSuccess(1022, sessionId,
                            StringUtils.buildResult(1022, resultMsg, "预取号成功"), "", sessionId, requestType,
                            SystemClock.uptimeMillis() - startTime, timeoutMillis, deadline, false, resultMsg);
                }
            }
            if (!dataSuccess) {
                task.reportFailure(1023, sessionId,
                        StringUtils.buildResult(resultCode, resultMsg, response),
                        requestType, "" + resultCode, resultMsg,
                        SystemClock.uptimeMillis() - startTime,
                        timeoutMillis, deadline, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "mOperatePrewoCUCC Exception_e=", e);
            task.reportFailure(1014, sessionId,
                    StringUtils.buildResult(1014, e.getClass().getSimpleName(),
                            "mOperatePreCUCC--Exception_e=" + e.toString()), requestType, "1014", e.getClass().getSimpleName(),
                    SystemClock.uptimeMillis() - startTime,
                    timeoutMillis, deadline, false);
        }
    }
}
