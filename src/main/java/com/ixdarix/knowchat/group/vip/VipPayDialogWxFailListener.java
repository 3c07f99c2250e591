/*
 * Error callback for a failed WeChat request from the pay dialog. It hides the activity's progress
 * layout and shows the WeChat recharge failure toast; the error is not examined.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayDialogWxFailListener implements Response.ErrorListener{
    final VipPayDialogActivity activity;

    VipPayDialogWxFailListener(VipPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_recharge_fail_wx);
    }
}
