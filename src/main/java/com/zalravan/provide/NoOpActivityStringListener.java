/*
 * Volley success listener that casts each response body to String and then ignores it, so a
 * successful request has no effect here.
 */
package com.zalravan.provide;

import com.android.volley.Response;

class NoOpActivityStringListener implements Response.Listener {
    final NimIncomingReceivedActivity activity;

    NoOpActivityStringListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object p) {
        handleResponse((String) p);
    }

    public void handleResponse(String p) {
    }
}
