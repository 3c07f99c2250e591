/*
 * Volley error handler for the withdraw application request. Every error, whatever its kind, shows
 * the HTTP timeout toast and hides the progress ring.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提现申请加载错误监听
 */

class WithdrawLoadErrorListener implements Response.ErrorListener {
    final WithdrawActivity activity;

    WithdrawLoadErrorListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
        activity.progressRing.setVisibility(View.GONE);
    }
}
