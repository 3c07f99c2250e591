/*
 * When the withdrawal order query fails, hides the detail screen's loading overlay and toasts the
 * HTTP-timeout message.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawOrderErrorListener implements Response.ErrorListener {

    final WithdrawOrderDetailActivity activity;

    WithdrawOrderErrorListener(WithdrawOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The step view and the text views keep their layout defaults, because nothing here fills
        // them.
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }

}
