/*
 * Volley error handler for the withdrawal detail request in WithdrawRecordsInfoActivity. Every
 * error, whatever its kind, hides the progress ring and shows the HTTP timeout toast, and the
 * detail fields keep whatever they showed before.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提现详情加载错误监听
 */

class RecordsInfoErrorListener implements Response.ErrorListener {
    private final WithdrawRecordsInfoActivity activity;

    RecordsInfoErrorListener(WithdrawRecordsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
