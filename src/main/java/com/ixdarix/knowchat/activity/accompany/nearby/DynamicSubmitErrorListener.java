/*
 * Volley error callback for the request: it makes the release button clickable again and hides the
 * progress layout so the user can retry.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class DynamicSubmitErrorListener implements com.android.volley.Response.ErrorListener {

    final DynamicReleaseActivity activity;

    DynamicSubmitErrorListener(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.releaseButton.setClickable(true);
        this.activity.progressLayout.setVisibility(View.GONE);
        // The error itself is never inspected, so every kind of VolleyError shows this same
        // timeout message.
        ToastUtils.showToast(this.activity.context, R.string.kc_response_http_timeout);
    }
}
