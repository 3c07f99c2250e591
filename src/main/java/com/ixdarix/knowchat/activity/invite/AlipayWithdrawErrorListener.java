/*
 * Volley error handler that, for any failure, hides the activity's progress layout and shows the
 * HTTP timeout message; the error itself is never inspected.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class AlipayWithdrawErrorListener implements Response.ErrorListener {
    final InviteWithdrawActivity activity;

    AlipayWithdrawErrorListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
