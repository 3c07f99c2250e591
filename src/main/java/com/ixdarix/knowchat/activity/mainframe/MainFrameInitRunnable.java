package com.ixdarix.knowchat.activity.mainframe;

/**
 * Runnable that calls MainFrameActivity.requestUserInfo when it runs, holding a reference to the
 * activity until then.
 */
class MainFrameInitRunnable implements Runnable {
    final MainFrameActivity activity;

    MainFrameInitRunnable(MainFrameActivity mainFrameActivity) {
        this.activity = mainFrameActivity;
    }

    public void run() {
        this.activity.requestUserInfo();
    }
}
