package app.core;

import android.net.Uri;

import com.fm.openinstall.do_2.UriCallback;

/** Runs after the URI query, for the caller's callback (which the stand-in SDK gives no members). */
class UriCallbackTask implements Runnable {
    final CoreHandler handler;
    final UriCallback callback;
    final Uri uri;

    UriCallbackTask(CoreHandler handler, UriCallback callback, Uri uri) {
        this.handler = handler;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void run() {
    }
}
