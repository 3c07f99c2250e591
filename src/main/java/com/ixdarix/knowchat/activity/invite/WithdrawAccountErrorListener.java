/*
 * Handles a failed request from InviteWithdrawAccountActivity by hiding its progress layout and
 * showing the HTTP-timeout toast, whatever the VolleyError's cause.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawAccountErrorListener implements Response.ErrorListener {

    final InviteWithdrawAccountActivity activity;

    WithdrawAccountErrorListener(InviteWithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is hidden first, so the screen becomes usable again after the failure.
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }

}
