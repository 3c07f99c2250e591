/*
 * Volley error handler for the WeChat pay request on the VIP pay-way screen. Any error hides the
 * progress ring and shows the WeChat recharge failure toast.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayWxErrorListener implements Response.ErrorListener {
    final MineVIPPayWayActivity activity;

    VipPayWxErrorListener(MineVIPPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        // This toast text differs from the one used for order-submission errors, so the user can
        // tell which step failed.
        ToastUtils.showToast(activity, R.string.kc_recharge_fail_wx);
    }
}
