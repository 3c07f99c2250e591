/*
 * Volley error callback for the VIP pay dialog activity's order submission. It hides the dialog's
 * progress layout and shows the order-submit-failed toast, without looking at the error.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayDialogErrorListener implements Response.ErrorListener {
    final VipPayDialogActivity activity;

    VipPayDialogErrorListener(VipPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
    }
}
