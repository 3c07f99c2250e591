/*
 * Starts the auth flow for one operator. It stamps AuthState.startTime and calls
 * notifyAuthFinished on the dispatcher. It then calls the operator-specific start method with the
 * finish flag, this run's start time, and the caller's startTime and timeoutMillis. A thrown
 * exception sets AuthState.failed and is reported as 1014 at step 3.
 */
package com.chuanglan.shanyan_sdk.login;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

class VideoListener implements Runnable {
    final PageChangeListener dispatcher;
    final boolean isFinish;
    final String operator;
    final long startTime;
    final long timeoutMillis;

    VideoListener(PageChangeListener dispatcher, boolean isFinish, String operator, long startTime, long timeoutMillis) {
        this.dispatcher = dispatcher;
        this.isFinish = isFinish;
        this.operator = operator;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        // The global reading is shared state; the local one goes with the start calls and the
        // failure report.
        AuthState.startTime = SystemClock.uptimeMillis();
        long callStartTime = SystemClock.uptimeMillis();
        try {
            LogUtils.log("ProcessShanYanLogger", "startOpenLoginAuth isFinish", isFinish);
            dispatcher.notifyAuthFinished();
            // Only "CUCC" and "CTCC" are matched; any other string takes the CMCC path, while a
            // null operator makes the switch throw NullPointerException, which the catch reports.
            switch (operator) {
                case "CUCC":
                    dispatcher.startCuccAuth(operator, isFinish, callStartTime, startTime, timeoutMillis);
                    break;
                case "CTCC":
                    dispatcher.startCtccAuth(operator, isFinish, callStartTime, startTime, timeoutMillis);
                    break;
                default:
                    dispatcher.startCmccAuth(operator, isFinish, callStartTime, startTime, timeoutMillis);
                    break;
            }
        } catch (Exception e) {
            AuthState.failed.getAndSet(true);
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "startOpenLoginAuth Exception_e=", e);
            dispatcher.reportFailure(1014, operator,
                    StringUtils.buildResult(1014, e.getClass().getSimpleName(),
                            "startOpenLoginAuth--Exception_e=" + e.toString()), 3, "1014", e.getClass().getSimpleName(),
                    callStartTime, startTime, timeoutMillis);
        }
    }
}
