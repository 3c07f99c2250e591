/*
 * Volley error handler for the withdraw activity's request. Every error, whatever its kind, hides
 * the progress ring and shows the HTTP timeout toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提现请求加载错误监听
 */

class WithdrawActivityErrorListener implements Response.ErrorListener {
    private final WithdrawActivity activity;

    WithdrawActivityErrorListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
