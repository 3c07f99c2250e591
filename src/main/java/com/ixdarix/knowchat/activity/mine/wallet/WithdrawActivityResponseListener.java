/*
 * Volley success handler that casts the reply to a String and passes it unchanged to the withdraw
 * activity's onWithdrawInfoResult, so all handling of that reply stays in the activity.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.android.volley.Response;

/**
 * 提现请求加载结果监听
 */

class WithdrawActivityResponseListener implements Response.Listener {
    private final WithdrawActivity activity;

    WithdrawActivityResponseListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String webResponse = (String) response;
        handleResult(webResponse);
    }

    public void handleResult(String webResponse) {
        activity.onWithdrawInfoResult(webResponse);
    }
}
