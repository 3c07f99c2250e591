/*
 * Volley error callback for InviteWithdrawFragment requests. Any error hides the fragment's
 * progress layout and toasts the HTTP timeout string resource.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class TimeoutErrorListener implements Response.ErrorListener {

    final InviteWithdrawFragment fragment;

    TimeoutErrorListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
