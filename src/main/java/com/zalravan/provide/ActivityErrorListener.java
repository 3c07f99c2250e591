/*
 * Volley error callback used for the PickTermination report; it keeps the activity reference and
 * does nothing on failure.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivityErrorListener implements Response.ErrorListener {

    final NimIncomingReceivedActivity activity;

    ActivityErrorListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
