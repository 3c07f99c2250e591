/*
 * Delayed task that VipWebViewClient posts after a page finishes loading. It hides the not-found
 * view and shows the web view again.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

class ShowWebViewRunnable implements Runnable {
    final VipWebViewClient client;

    ShowWebViewRunnable(VipWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // The task runs a second after it is posted, so it checks webView for null before touching
        // either view.
        if (client.activity.webView != null) {
            client.activity.notFoundView.setVisibility(View.GONE);
            client.activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
