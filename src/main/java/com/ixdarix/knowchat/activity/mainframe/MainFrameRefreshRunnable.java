package com.ixdarix.knowchat.activity.mainframe;

/**
 * Runnable created by RetryErrorListener that calls requestUserInfo on the listener's
 * MainFrameActivity when it runs.
 */
class MainFrameRefreshRunnable implements Runnable {
    final RetryErrorListener owner;

    MainFrameRefreshRunnable(RetryErrorListener retryErrorListener) {
        this.owner = retryErrorListener;
    }

    public void run() {
        this.owner.activity.requestUserInfo();
    }
}
