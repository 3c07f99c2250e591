/*
 * Volley string response listener bound to a NimAudioDialerActivity; onResponse hands each
 * response body straight to handleResponse.
 */
package com.zalravan.provide.audio;

import com.android.volley.Response;

class StringResponseListener implements Response.Listener<String> {
    final NimAudioDialerActivity activity;

    StringResponseListener(NimAudioDialerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response){
    }
}
