/*
 * Volley success listener whose handleResponse is empty, so the response string from the dialer
 * request is thrown away and the activity is not touched.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;

/**
 * 忽略请求结果
 */
class DialerSilentResponseListener implements Response.Listener<String> {
    final NimVideoDialerActivity activity;

    DialerSilentResponseListener(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 忽略请求结果
     *
     * @param response response
     */
    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {

    }
}
