package com.ixdarix.knowchat.activity.mainframe;

/**
 * Runnable that, when run, has MainFrameActivity update its badge visibility; it holds the
 * activity until it runs.
 */
class MainFrameLoadRunnable implements Runnable {
    final MainFrameActivity activity;

    MainFrameLoadRunnable(MainFrameActivity mainFrameActivity) {
        this.activity = mainFrameActivity;
    }

    public void run() {
        this.activity.updateBadgeVisibility();
    }
}
