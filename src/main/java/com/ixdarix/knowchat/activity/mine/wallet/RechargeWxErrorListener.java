/*
 * On any error from the recharge request, hides the activity's progress layout and shows the
 * kc_recharge_fail_wx toast. It does not retry or close the activity.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class RechargeWxErrorListener implements Response.ErrorListener {

    final RechargePayWayActivity activity;

    RechargeWxErrorListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_recharge_fail_wx);
    }
}
