/*
 * Volley error listener for dialer requests whose onErrorResponse is empty, so request failures
 * cause no reaction in the dialer.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DialerErrorIgnoreHandler implements Response.ErrorListener {

    final NimVideoDialerActivity dialer;

    DialerErrorIgnoreHandler(NimVideoDialerActivity dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
