/*
 * Handler bound to a given looper that reacts to two message codes sent by the activity's timers.
 */
package com.zalravan.provide;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallHandler extends Handler {
    final NimIncomingReceivedActivity activity;

    CallHandler(NimIncomingReceivedActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // 4097 is the code DialingTickRunnable sends on ring tick 59; removing ringTimeoutRunnable
        // before finish keeps the tick from running again.
        if (msg.what == 4097) {
            activity.stopRingtone();
            activity.uiHandler.removeCallbacks(activity.ringTimeoutRunnable);
            activity.finish();
        } else if (msg.what == activity.ringTimeoutMsg) {
            activity.resetCallService();
        }
    }
}
