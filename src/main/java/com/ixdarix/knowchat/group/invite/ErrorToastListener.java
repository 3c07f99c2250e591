/*
 * Volley error callback for InviteExchangeFragment requests. Any network error hides the
 * fragment's progress layout and toasts the HTTP timeout string.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ErrorToastListener implements Response.ErrorListener {

    final InviteExchangeFragment fragment;

    ErrorToastListener(InviteExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressLayout.setVisibility(View.GONE);
        // The error detail is never inspected, so every failure kind shows this same message.
        ToastUtils.showToastText(fragment.context, fragment.getString(R.string.kc_response_http_timeout));
    }
}
