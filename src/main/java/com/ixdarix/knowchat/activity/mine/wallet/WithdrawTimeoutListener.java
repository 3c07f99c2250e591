/*
 * Treats every network error on the withdraw-account request as a timeout, whatever kind of
 * VolleyError arrives. It hides the progress ring and shows the kc_response_http_timeout toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawTimeoutListener implements Response.ErrorListener {

    final WithdrawAccountActivity activity;

    WithdrawTimeoutListener(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
