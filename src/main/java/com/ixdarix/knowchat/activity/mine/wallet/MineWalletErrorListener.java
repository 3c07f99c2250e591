/*
 * Handles a failed wallet request by showing the timeout message through the activity's context
 * and hiding its progress ring. The error object itself is never inspected.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 我的钱包请求错误监听器
 * Activity: {@link MineWalletActivity}
 */
class MineWalletErrorListener implements Response.ErrorListener {
    final MineWalletActivity activity;

    MineWalletErrorListener(MineWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
        activity.progressRing.setVisibility(View.GONE);
    }
}
