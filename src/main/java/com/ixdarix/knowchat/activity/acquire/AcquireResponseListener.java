/*
 * Receives Volley responses for the acquire success screen and casts each raw response to String
 * before passing it to handleResponse, so a non-String response throws ClassCastException at the
 * cast.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;

/**
 * Listener for responses from the acquire success activity.
 */
class AcquireResponseListener implements Response.Listener {
    final AcquireSuccessActivity activity;

    AcquireResponseListener(AcquireSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }

    public void handleResponse(String response) {
    }
}
