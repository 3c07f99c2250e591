/*
 * Volley error callback for the pay dialog's WeChat payment request. It hides the progress layout
 * and shows the WeChat-specific recharge failure toast, ignoring the error object.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayDialogWxErrorListener implements Response.ErrorListener{
    final VipPayDialogActivity activity;

    VipPayDialogWxErrorListener(VipPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_recharge_fail_wx);
    }
}
