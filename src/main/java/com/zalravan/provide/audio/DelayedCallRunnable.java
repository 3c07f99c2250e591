/*
 * Runnable that, when run, calls queryChargeStatus on the dialer activity with the message and
 * extra captured at construction.
 */
package com.zalravan.provide.audio;

class DelayedCallRunnable implements Runnable {
    final NimAudioDialerActivity activity;
    final String message;
    final String extra;

    DelayedCallRunnable(NimAudioDialerActivity activity, String message, String extra){
        this.activity = activity;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public void run() {
        activity.queryChargeStatus(message, extra);
    }
}
