/*
 * Handles a failed signing request for RechargePayWayDailogActivity by hiding the progress ring
 * and showing a fixed signing-failure toast, whatever the error was.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 充值下单请求签名错误监听器<br>
 * Activity: {@link RechargePayWayDailogActivity}
 */
class SignErrorListener implements Response.ErrorListener {
    final RechargePayWayDailogActivity activity;

    SignErrorListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToastText(activity.context, "签名失败");
    }
}
