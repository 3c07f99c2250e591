/*
 * Volley error handler for a recharge order request from RechargePayWayActivity; it hides the
 * activity's progress layout and shows the order-submit failure toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PayWayErrorListener implements Response.ErrorListener{

    final RechargePayWayActivity activity;

    PayWayErrorListener(RechargePayWayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The layout is hidden first so that the progress indicator does not stay on screen after
        // the failure.
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity,R.string.kc_recharge_submitorder_fail);
    }
}
