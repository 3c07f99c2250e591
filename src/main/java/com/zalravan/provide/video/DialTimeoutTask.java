/*
 * Dial timeout task that runs on the Timer thread and posts a msgCallEnd message to the dialer's
 * UI handler, so call-end handling runs on that handler's thread; any exception is printed and
 * swallowed.
 */
package com.zalravan.provide.video;

import android.os.Message;

import java.util.TimerTask;

/**
 * 拨打超时任务
 */
class DialTimeoutTask extends TimerTask {

    final NimVideoDialerActivity dialer;

    DialTimeoutTask(NimVideoDialerActivity dialer) {
        this.dialer = dialer;
    }

    @Override
    public void run() {
        try {
            Message msg = dialer.uiHandler.obtainMessage();
            msg.what = dialer.msgCallEnd;
            dialer.uiHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
