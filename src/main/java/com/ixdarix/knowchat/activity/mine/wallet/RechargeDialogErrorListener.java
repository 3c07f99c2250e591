/*
 * Handles a network error while a recharge order is being submitted from the payment dialog. It
 * hides the progress ring and shows the submit-failed toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提交充值订单过程出错监听器
 */
class RechargeDialogErrorListener implements Response.ErrorListener {

    final RechargePayWayDailogActivity activity;

    RechargeDialogErrorListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hiding the ring here keeps it from staying on screen after the request has ended.
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
    }

}
