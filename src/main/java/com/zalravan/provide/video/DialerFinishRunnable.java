/*
 * Runnable that only finishes the dialer activity, so closing the screen can be posted or delayed
 * as a task.
 */
package com.zalravan.provide.video;

/**
 * 结束页面
 */
class DialerFinishRunnable implements Runnable {
    final NimVideoDialerActivity activity;

    DialerFinishRunnable(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 结束页面
     */
    @Override
    public void run() {
        activity.finish();
    }
}
