/*
 * Handles a failed feedback request by showing the timeout message and hiding the activity's
 * progress ring.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class FeedbackErrorListener implements Response.ErrorListener {
    final FeedbackActivity activity;

    FeedbackErrorListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
        // The ring is hidden here as well because Volley calls only the error listener on failure,
        // so the response listener never runs to hide it.
        activity.progressRing.setVisibility(View.GONE);
    }
}
