package com.ixdarix.knowchat.activity.accompany.svideo.record;

/**
 * A posted callback that runs the activity's delayed action with true.
 */
class DelayedActionRunnable implements Runnable {
    final SVideoRecordActivity activity;

    DelayedActionRunnable(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runDelayedAction(true);
    }

}
