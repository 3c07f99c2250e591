/*
 * Timer task that hands message 65537 to the activity's mainHandler on each run, so the work
 * happens on that handler's thread. Exceptions are printed, not rethrown, which keeps the timer
 * thread alive.
 */
package com.zalravan.provide.audio;

import android.os.Message;

import java.util.TimerTask;

class DialerTickTask extends TimerTask {
    final NimAudioDialerActivity activity;

    DialerTickTask(NimAudioDialerActivity activity){
        this.activity=activity;
    }


    @Override
    public void run() {
        try {
            Message message = activity.mainHandler.obtainMessage();
            message.what = 65537;
            activity.mainHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
