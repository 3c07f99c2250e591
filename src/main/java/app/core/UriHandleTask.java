package app.core;

import android.net.Uri;

/** A wake-up URI (code 12): its query is taken as the install referrer. */
class UriHandleTask implements Runnable {
    final CoreHandler handler;
    final Uri uri;

    UriHandleTask(CoreHandler handler, Uri uri) {
        this.handler = handler;
        this.uri = uri;
    }

    @Override
    public void run() {
        if (uri != null) {
            handler.handleReferrer(uri.getQuery());
        }
    }
}
