/*
 * Any failure of this request hides the progress layout and shows the timeout toast. The screen's
 * balance and account fields are left unchanged.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawInfoErrorListener implements Response.ErrorListener {
    final InviteWithdrawActivity activity;

    WithdrawInfoErrorListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
