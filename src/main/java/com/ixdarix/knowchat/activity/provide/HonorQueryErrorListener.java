/*
 * On any Volley error for the honor query screen, hides its progress ring and shows the HTTP
 * timeout message.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class HonorQueryErrorListener implements Response.ErrorListener {
    final HonorQueryWebviewActivity activity;

    HonorQueryErrorListener(HonorQueryWebviewActivity honorQueryWebviewActivity) {
        activity = honorQueryWebviewActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        // Server, parse and connection errors all show this same timeout text, whatever the actual
        // cause.
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
