/*
 * Volley error callback that holds a NimAudioDialerActivity; onErrorResponse changes none of the
 * activity's state.
 */
package com.zalravan.provide.audio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DialerErrorListener implements Response.ErrorListener {
    final NimAudioDialerActivity activity;

    DialerErrorListener(NimAudioDialerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
