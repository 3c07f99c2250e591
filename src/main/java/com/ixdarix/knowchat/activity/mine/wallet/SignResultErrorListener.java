/*
 * When the Alipay signing request fails at the network level, this hides the progress layout and
 * shows a "签名失败" toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class SignResultErrorListener implements Response.ErrorListener {

    final RechargePayWayActivity activity;

    SignResultErrorListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This matches the failure branch of SignResultListener, so both paths show the user the
        // same message.
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToastText(activity, "签名失败");
    }

}
