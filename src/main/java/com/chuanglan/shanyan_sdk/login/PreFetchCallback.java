/*
 * Receives the outcome of a number pre-fetch request and turns it into a report on the owning
 * AuthTask. Success needs a zero code and a response whose JSON has both a non-empty fakeMobile
 * and a non-empty accessCode. In that case the pair is stored through ConfigReader with an expiry
 * time and a 1022 report follows. Every other outcome, including onFailed, becomes a 1023 report,
 * and any exception becomes 1014. The tag, type, costTime and timeLimit fixed at construction are
 * passed along unchanged, and each report passes false as its last argument.
 */
package com.chuanglan.shanyan_sdk.login;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.sdk.base.api.CallBack;

import org.json.JSONObject;

class PreFetchCallback implements CallBack<Object> {
    final int type;

    final long timeLimit;

    final String tag;

    /**
     * Uptime-clock timestamp: each report gets SystemClock.uptimeMillis() minus this value as its
     * elapsed time, while costTime is forwarded as is.
     */
    final long startTime;

    final long costTime;

    final AuthTask owner;



    PreFetchCallback(AuthTask owner, String tag, int type, long startTime, long costTime, long timeLimit) {
        this.owner = owner;
        this.tag = tag;
        this.type = type;
        this.startTime = startTime;
        this.costTime = costTime;
        this.timeLimit = timeLimit;
    }

    @Override
    public void onFailed(int code, int status, String msg, String seq) {
        // The status, not the code, becomes the reported status string; code, msg, status and seq
        // are all folded into the detail text.
        this.owner.report(1023, this.tag, StringUtils.buildMessage(status, msg, "_code=" + code + "_msg=" + msg + "_status=" + status + "_seq=" + seq), this.type, "" + status, msg, SystemClock.uptimeMillis() - this.startTime, this.costTime, this.timeLimit, false);
    }

    @Override
    public void onSuccess(int code, String msg, int status, Object response, String seq) {
        try {
            if (code == 0) {
                // A null response throws here and is reported as 1014 rather than 1023.
                JSONObject json = new JSONObject(response.toString());
                String fakeMobile = json.optString("fakeMobile");
                String accessCode = json.optString("accessCode");
                if (StringUtils.isNotEmpty(fakeMobile) && StringUtils.isNotEmpty(accessCode)) {
                    // cache the pre-fetched number until its validity (in seconds) expires
                    long validSeconds = ConfigReader.getLong(this.owner.context, "cuccPreFlag", 1800L);
                    // Expiry is stored as wall-clock epoch millis: with the 1800-second default, a
                    // fetch at time T stores T + 1,800,000, thirty minutes later.
                    ConfigReader.putLong(this.owner.context, "timeend", System.currentTimeMillis() + validSeconds * 1000L);
                    ConfigReader.putString(this.owner.context, "cucc_fakeMobile", fakeMobile);
                    ConfigReader.putString(this.owner.context, "cucc_accessCode", accessCode);
                    this.owner.reportSuccess(1022, this.tag, StringUtils.buildMessage(1022, "预取号成功", "预取号成功"), "", this.tag, this.type, SystemClock.uptimeMillis() - this.startTime, this.costTime, this.timeLimit, false, "预取号成功");
                } else {
                    this.owner.report(1023, this.tag, StringUtils.buildMessage(status, msg, "_code=" + code + "_msg=" + msg + "_status=" + status + "_response=" + response + "_seq=" + seq), this.type, "" + status, msg, SystemClock.uptimeMillis() - this.startTime, this.costTime, this.timeLimit, false);
                }
            } else {
                this.owner.report(1023, this.tag, StringUtils.buildMessage(status, msg, "_code=" + code + "_msg=" + msg + "_status=" + status + "_response=" + response + "_seq=" + seq), this.type, "" + status, msg, SystemClock.uptimeMillis() - this.startTime, this.costTime, this.timeLimit, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "mOperatePreCUCC Exception_e=", e);
            this.owner.report(1014, this.tag, StringUtils.buildMessage(1014, e.getClass().getSimpleName(), "mOperatePreCUCC--Exception_e=" + e.toString()), this.type, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - this.startTime, this.costTime, this.timeLimit, false);
        }

    }
}
