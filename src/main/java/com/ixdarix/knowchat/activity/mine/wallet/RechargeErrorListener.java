/*
 * Handles a Volley error on the recharge payment page. It hides the progress layout and shows the
 * submit-failed toast, ignoring the error's details.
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
class RechargeErrorListener implements Response.ErrorListener {

    final RechargePayWayActivity activity;

    RechargeErrorListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The activity itself is the toast's context.
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
    }

}
