/*
 * Treats a failed WeChat account status request as if no account were found. It shows the
 * missing-account dialog and hides the progress ring.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 微信状态错误监听器
 */
class WithdrawErrorHandler implements Response.ErrorListener {

    final WeiXinWithdrawActivity activity;

    WithdrawErrorHandler(WeiXinWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showAccountMissingDialog();
        activity.progressRing.setVisibility(View.GONE);
    }

}
