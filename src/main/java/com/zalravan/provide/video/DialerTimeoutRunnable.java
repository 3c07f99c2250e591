/*
 * Ends a dial that was never answered: it marks the dialer done, resets the call record, sets a
 * timeout tip, reports DialTermination, shows a long retry toast and finishes the activity.
 */
package com.zalravan.provide.video;

import android.widget.Toast;

import com.ixdarix.knowchat.utils.ToastUtils;

/**
 *    接听超时，结束通话页面
 */
class DialerTimeoutRunnable implements Runnable {
    final NimVideoDialerActivity activity;

    DialerTimeoutRunnable(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     *    接听超时，结束通话页面
     */
    @Override
    public void run() {
        activity.dialerDone = true;

        // 通话状态复位
        activity.resetCallRecord();

        activity.setDefaultTip("接听超时");
        activity.reportCallStatus("DialTermination");
        ToastUtils.showToastTextWithDuration(activity, "通话建立异常，请重试！", Toast.LENGTH_LONG);

        activity.finish();
    }
}
