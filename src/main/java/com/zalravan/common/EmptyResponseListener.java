/*
 * Volley string response listener that passes each body to handleResponse, which does nothing, so
 * successful replies are dropped.
 */
package com.zalravan.common;

import com.android.volley.Response;

class EmptyResponseListener implements Response.Listener<String> {
    final ShareFreeDialActivity activity;

    EmptyResponseListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseJson) {
        handleResponse(responseJson);
    }

    public void handleResponse(String json) {
        // 静默处理，不需要任何逻辑
    }
}
