/*
 * Response listener with an empty handler: a successful reply is accepted and its text discarded
 * without touching the activity.
 */
package com.zalravan.provide.audio;

import com.android.volley.Response;

class NoopStringResponseListener implements Response.Listener<String> {
    final NimAudioDialerActivity activity;

    NoopStringResponseListener(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
    }
}
