/*
 * One-second dialing tick: each run increments extraCoin, posts the activity's dialTimeoutTask to
 * run again after 1000 ms and sends message 4097 to mainHandler.
 */
package com.zalravan.provide.audio;

import android.os.Message;

class DialerClockRunnable implements Runnable {
    final NimAudioDialerActivity activity;

    DialerClockRunnable(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.extraCoin++;
        activity.mainHandler.postDelayed(activity.dialTimeoutTask, 1000);
        Message message = activity.mainHandler.obtainMessage();
        message.what = 4097;
        activity.mainHandler.sendMessage(message);
    }
}
