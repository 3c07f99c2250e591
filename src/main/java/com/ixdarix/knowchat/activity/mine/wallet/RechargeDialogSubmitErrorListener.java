/*
 * When a recharge-order request from the payment dialog fails, this hides the progress ring and
 * shows the submit-failed toast from resources.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class RechargeDialogSubmitErrorListener implements Response.ErrorListener {

    final RechargePayWayDailogActivity activity;

    RechargeDialogSubmitErrorListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error details are not read, so every failure gives the same message.
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
    }

}
