/*
 * Volley error callback for the WeChat withdraw request. It hides the activity's progress overlay
 * and shows the HTTP timeout toast for any failure, whatever the error type.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WeChatWithdrawErrorListener implements Response.ErrorListener {

    final InviteWithdrawActivity activity;

    WeChatWithdrawErrorListener(InviteWithdrawActivity host) {
        this.activity = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
