/*
 * Network error callback with an empty body: failures are ignored and the held activity reference
 * is never used.
 */
package com.zalravan.provide.audio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DialerNoopErrorListener implements Response.ErrorListener {

    final NimAudioDialerActivity activity;

    DialerNoopErrorListener(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
