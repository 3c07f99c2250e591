/*
 * Runnable that hides the activity's progress ring; ShareResultListener.onError posts it through
 * runOnUiThread so the view change runs on the UI thread.
 */
package com.zalravan.common;

import android.view.View;

class ShareHideRunnable implements Runnable {
    final ShareResultListener listener;

    ShareHideRunnable(ShareResultListener sharelistener) {
        listener = sharelistener;
    }

    @Override
    public void run() {
        listener.activity.progressRing.setVisibility(View.GONE);
    }
}
