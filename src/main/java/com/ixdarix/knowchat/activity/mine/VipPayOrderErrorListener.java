/*
 * Volley error handler for the VIP order submission on the pay-way screen. Any error hides the
 * progress ring and shows the order-submission failure toast; the error itself is not inspected.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayOrderErrorListener implements Response.ErrorListener {
    final MineVIPPayWayActivity activity;

    VipPayOrderErrorListener(MineVIPPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
    }
}
