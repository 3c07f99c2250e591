package com.zalravan.provide.audio;

/**
 * Closes the dialer page; posted five seconds after the dial has ended.
 */
class AudioDialerFinishTask implements Runnable {
    final NimAudioDialerActivity activity;

    AudioDialerFinishTask(NimAudioDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
