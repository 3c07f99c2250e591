/*
 * Response listener that holds the activity but ignores the reply, so the request's result has no
 * effect on the screen.
 */
package com.zalravan.provide;

import com.android.volley.Response;

class StringResponseListener implements Response.Listener<String> {
    final NimIncomingReceivedActivity activity;

    StringResponseListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String str) {
        handleResponse(str);
    }

    public void handleResponse(String str) {
    }
}
