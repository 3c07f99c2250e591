/*
 * Runs one phone-info request on LoginController's single-thread executor, queued by getPhoneInfo.
 * It first arms NativeLoader's timeout timer and then branches on AuthState.authStatus: state 0
 * starts a session unless the stored accOff flag is 1, state 2 asks AuthTask for a status report,
 * and any other state only leaves the timer armed. Results travel on through AuthTask and
 * SessionManager rather than being returned here.
 */
package com.chuanglan.shanyan_sdk.core;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.AuthTask;
import com.chuanglan.shanyan_sdk.login.SessionManager;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.NativeLoader;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

class PhoneInfoRunner implements Runnable {

    final LoginController owner;
    final int callerCode;
    final long callerStartTime;
    final long requestTimestamp;
    /**
     * Despite its name, this holds the request id passed to getPhoneInfo, and it is used only for
     * the state 2 status report.
     */
    final String operatorType;

    PhoneInfoRunner(LoginController owner, int callerCode, long callerStartTime,
            long requestTimestamp, String operatorType) {
        this.owner = owner;
        this.callerCode = callerCode;
        this.callerStartTime = callerStartTime;
        this.requestTimestamp = requestTimestamp;
        this.operatorType = operatorType;
    }

    @Override
    public void run() {
        try {
            // The timeout is stored in seconds with a default of 4, so the timer gets 4 * 1000 =
            // 4000 ms; a stored 6 becomes 6000 ms.
            int timeoutSec = ConfigReader.getInt(owner.context, "getPhoneInfoTimeOut", 4);
            NativeLoader.startTimer(DeviceUtils.getOperatorType(owner.context),
                    timeoutSec * 1000, callerCode, SystemClock.uptimeMillis(),
                    callerStartTime, requestTimestamp);

            int state = AuthState.authStatus.get();
            if (state == 0) {
                if (1 == ConfigReader.getInt(owner.context, "accOff", 0)) {
                    AuthTask.getInstance().reportFailure(1032,
                            DeviceUtils.getOperatorType(owner.context),
                            StringUtils.buildMessage(1032, "用户被禁用", "用户被禁用"),
                            callerCode, "1032", "check_error", 0L,
                            callerStartTime, requestTimestamp, true);
                } else {
                    SessionManager.getInstance().startSession(callerCode, callerStartTime, requestTimestamp);
                }
            } else if (state == 2) {
                AuthTask.getInstance().reportStatus(callerCode, operatorType, callerStartTime, requestTimestamp);
            }
        } catch (Exception e) {
            // The timer armed above is cancelled before the failure report, so this path does not
            // leave it running.
            NativeLoader.cancelTimer();
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "getPhoneInfoMethod Exception_e=", e);
            AuthTask.getInstance().reportFailure(1014,
                    DeviceUtils.getOperatorType(owner.context),
                    StringUtils.buildMessage(1014, e.getClass().getSimpleName(),
                            "getPhoneInfoMethod--Exception_e=" + e.toString()),
                    callerCode, "1014", e.getClass().getSimpleName(), 0L,
                    callerStartTime, requestTimestamp, false);
        }
    }
}
