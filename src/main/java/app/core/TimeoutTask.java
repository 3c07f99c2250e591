package app.core;

import com.fm.openinstall.do_2.InstallCallback;

/** Runs when the timed install request ends, for the caller's callback (no members in the stand-in SDK). */
class TimeoutTask implements Runnable {
    final CoreHandler handler;
    final InstallCallback callback;

    TimeoutTask(CoreHandler handler, InstallCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
