/*
 * Handles a failed order-submission request on the pay-way screen by hiding the progress ring and
 * toasting the submit-order failure message; the VolleyError is ignored.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class RechargePayErrorListener implements Response.ErrorListener {

    private final RechargePayWayDailogActivity activity;

    RechargePayErrorListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
    }
}
