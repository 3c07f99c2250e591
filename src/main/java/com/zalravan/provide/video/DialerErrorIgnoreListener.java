/*
 * Volley error listener for dialer requests; onErrorResponse has no body, so any failure is
 * dropped without notifying the dialer.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DialerErrorIgnoreListener implements Response.ErrorListener {

    final NimVideoDialerActivity dialer;

    DialerErrorIgnoreListener(NimVideoDialerActivity dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
