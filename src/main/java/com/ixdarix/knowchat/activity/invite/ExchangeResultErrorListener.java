/*
 * Volley error callback for the invite exchange request: whatever the failure, it hides the
 * activity's progress overlay and shows the HTTP-timeout message as a toast.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ExchangeResultErrorListener implements Response.ErrorListener {
    final InviteExchangeActivity activity;

    ExchangeResultErrorListener(InviteExchangeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress view is hidden whatever the error, and the error itself is never inspected.
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.showToastText(activity.context, activity.getString(R.string.kc_response_http_timeout));
    }
}
