package com.zalravan.provide.audio;

import com.android.volley.Response;

/**
 * Answer to the per-minute toll request; handleBalanceNotice ends the call when the balance has
 * run out.
 */
class AudioDialerResponseListener implements Response.Listener<String> {
    final NimAudioDialerActivity activity;

    AudioDialerResponseListener(NimAudioDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.handleBalanceNotice(response);
    }
}
