/*
 * Volley error listener for the dialer activity with an empty handler, so a failed request leaves
 * the activity untouched and the error is neither logged nor shown.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 忽略请求错误
 */
class DialerIgnoringErrorListener implements Response.ErrorListener {
    final NimVideoDialerActivity activity;

    DialerIgnoringErrorListener(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 忽略请求错误
     *
     * @param error 异常
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Ignoring Errors
    }
}
