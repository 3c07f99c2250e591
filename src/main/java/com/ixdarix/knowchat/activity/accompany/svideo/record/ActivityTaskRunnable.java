package com.ixdarix.knowchat.activity.accompany.svideo.record;

/**
 * Wraps SVideoRecordActivity.finishRecording so it can be scheduled as a Runnable.
 */
class ActivityTaskRunnable implements Runnable {

    final SVideoRecordActivity activity;

    ActivityTaskRunnable(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishRecording();
    }
}
