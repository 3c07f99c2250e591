/*
 * Volley error listener for the exchange fragment. It shows the HTTP-timeout message as a toast
 * for any request error, whatever the actual cause.
 */
package com.ixdarix.knowchat.group.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 连接超时提示
 */
class InviteTimeoutErrorListener implements Response.ErrorListener {
    final InviteExchangeFragment fragment;

    InviteTimeoutErrorListener(InviteExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(fragment.context, fragment.getString(R.string.kc_response_http_timeout));
    }
}
