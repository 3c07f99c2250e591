/*
 * Volley error listener that takes no action, so a failed request leaves the activity and call
 * state unchanged.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CallTalkingErrorListener implements Response.ErrorListener {
    final NimIncomingReceivedActivity activity;

    CallTalkingErrorListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
