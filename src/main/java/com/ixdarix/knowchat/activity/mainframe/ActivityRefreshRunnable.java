/*
 * Runnable that, when run, starts the main activity's post-login tasks and holds no state beyond
 * that activity.
 */
package com.ixdarix.knowchat.activity.mainframe;

class ActivityRefreshRunnable implements Runnable {
    final MainFrameActivity activity;

    ActivityRefreshRunnable(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startPostLoginTasks();
    }
}
