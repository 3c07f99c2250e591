package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentErrorListener2 implements Response.ErrorListener {
    final NimIncomingReceivedActivity activity;

    SilentErrorListener2(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are dropped without any change to the activity.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
