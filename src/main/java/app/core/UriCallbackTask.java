package app.core;

import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpListener;

/** Runs after the URI query, for the caller's callback. */
class UriCallbackTask implements Runnable {
    final CoreHandler handler;
    final AppWakeUpListener callback;
    final Uri uri;

    UriCallbackTask(CoreHandler handler, AppWakeUpListener callback, Uri uri) {
        this.handler = handler;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void run() {
    }
}
