/*
 * One tick of the dialer's waiting timer. It increments pendingDiscount, schedules dialTimeoutTask
 * one second later, and sends a msgCallInfo message so the timer handler can refresh the waiting
 * text.
 */
package com.zalravan.provide.video;

import android.os.Message;

/**
 * 无应答间隔一秒发送消息文本信息
 */
class DialerTickRunnable implements Runnable {
    final NimVideoDialerActivity activity;

    DialerTickRunnable(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 无应答间隔一秒发送消息文本信息
     */
    @Override
    public void run() {
        activity.pendingDiscount++;
        activity.uiHandler.postDelayed(activity.dialTimeoutTask, 1000);
        Message msg = activity.uiHandler.obtainMessage();
        msg.what = activity.msgCallInfo;
        activity.uiHandler.sendMessage(msg);
    }
}
