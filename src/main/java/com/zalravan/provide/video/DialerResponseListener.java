/*
 * Volley success listener that passes the raw response string from a dialer request, through
 * handleResponse, to the activity's handleBalanceResponse, without parsing it here.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;

/**
 *  数据请求回调接口
 */
class DialerResponseListener implements Response.Listener<String> {
    final NimVideoDialerActivity activity;

    DialerResponseListener(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 数据请求回调接口
     *
     * @param response 响应
     */
    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        activity.handleBalanceResponse(response);
    }
}
