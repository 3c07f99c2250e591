package com.ixdarix.knowchat.activity.accompany.svideo.record;

/**
 * A posted callback that opens the filter dialog through setLoadingVisible(true).
 */
class DelayedActionRunnable implements Runnable {
    final SVideoRecordActivity activity;

    DelayedActionRunnable(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setLoadingVisible(true);
    }

}
