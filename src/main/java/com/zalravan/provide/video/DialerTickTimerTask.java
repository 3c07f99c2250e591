/*
 * Timer task that sends an empty message with what set to windowFlags to the picker's mainHandler;
 * PickerTimerHandler treats that message as a call-clock tick. Exceptions are printed and caught,
 * so a failure does not stop the Timer thread.
 */
package com.zalravan.provide.video;

import android.os.Message;

import java.util.TimerTask;

class DialerTickTimerTask extends TimerTask {
    final NimVideoPickerActivity activity;

    DialerTickTimerTask(NimVideoPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * 计时器，发送计时消息
     */
    @Override
    public void run() {
        try {
            Message msg = activity.mainHandler.obtainMessage();
            msg.what = activity.windowFlags;
            activity.mainHandler.sendMessage(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
