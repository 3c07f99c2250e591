package app.core;

import com.fm.openinstall.listener.AppInstallListener;

/** Runs when the timed install request ends, for the caller's callback. */
class TimeoutTask implements Runnable {
    final CoreHandler handler;
    final AppInstallListener callback;

    TimeoutTask(CoreHandler handler, AppInstallListener callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
