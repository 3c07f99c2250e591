/*
 * When run, calls the owning activity's showDiscoverTips with the fixed argument 120 on whichever
 * thread runs it.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

class DelayedActivityRunnable implements Runnable {

    final DynamicReleaseActivity activity;

    DelayedActivityRunnable(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @Override
    public void run() {
        this.activity.showDiscoverTips(120);
    }
}
