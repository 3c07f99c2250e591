/*
 * Volley error callback for the Picking report; it holds the activity but changes nothing when
 * that request fails.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PickerErrorListener implements Response.ErrorListener {

    final NimIncomingReceivedActivity activity;

    PickerErrorListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
