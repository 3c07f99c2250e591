/*
 * Volley success listener bound to an activity; it casts the response to String and takes no
 * further action.
 */
package com.zalravan.provide;

import com.android.volley.Response;

class NoOpStringListener implements Response.Listener {
    final NimIncomingReceivedActivity activity;

    NoOpStringListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object p) {
        handleResponse((String) p);
    }

    public void handleResponse(String p) {
    }
}
