/*
 * Forwards the raw withdraw records response to the activity's onRecordsResult and hides the
 * progress ring only after that handler returns, so the ring stays visible during processing.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;

/**
 * @Description: 加载提现记录响应监听
 */
class WithdrawRecordsLoadListener implements Response.Listener {

    private final WithdrawRecordsListActivity activity;

    WithdrawRecordsLoadListener(WithdrawRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleRecordsResponse((String) response);
    }

    public void handleRecordsResponse(String result) {
        activity.onRecordsResult(result);
        activity.progressRing.setVisibility(View.GONE);
    }
}
