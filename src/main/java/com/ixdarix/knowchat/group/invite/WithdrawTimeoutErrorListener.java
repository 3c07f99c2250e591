/*
 * Volley error listener for the withdraw fragment. Any request error hides the progress layout, so
 * the screen does not stay in its loading state, and then a timeout toast is shown.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawTimeoutErrorListener implements Response.ErrorListener {
    final InviteWithdrawFragment fragment;

    WithdrawTimeoutErrorListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
