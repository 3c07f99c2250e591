/*
 * A second Volley error listener for the dialer activity, also with an empty handler, so the
 * failure of any request it is attached to is dropped.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 忽略请求错误
 */
class DialerSilentErrorListenerTwo implements Response.ErrorListener {
    final NimVideoDialerActivity activity;

    DialerSilentErrorListenerTwo(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 忽略请求错误
     *
     * @param error 异常
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
