/*
 * Error callback for a pay dialog submit request. It hides the activity's progress layout and
 * shows the generic order-submission failure toast; the VolleyError is not read.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayDialogSubmitFailListener implements Response.ErrorListener{
    final VipPayDialogActivity activity;

    VipPayDialogSubmitFailListener(VipPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
    }
}
