/*
 * Timer task that posts message 65537 to the picker activity's uiHandler on each run, so the
 * per-tick work runs on that handler's looper. Exceptions are printed rather than thrown, so the
 * timer keeps running.
 */
package com.zalravan.provide.audio;

import android.os.Message;

import java.util.TimerTask;

class PickerTickTask extends TimerTask {
    final NimAudioPickerActivity activity;

    PickerTickTask(NimAudioPickerActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            Message message = activity.uiHandler.obtainMessage();
            message.what = 65537;
            activity.uiHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
