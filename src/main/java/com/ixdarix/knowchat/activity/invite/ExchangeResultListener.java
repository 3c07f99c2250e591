/*
 * Handles the server reply to an exchange of a given amount. On success it toasts, subtracts the
 * amount from the activity's cached balance and refreshes the display; otherwise it toasts the
 * server's error text.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 申请爱币兑换结果的监听事件
 */
class ExchangeResultListener implements Response.Listener<String> {
    final InviteExchangeActivity activity;
    /**
     * The requested amount, kept so the balance can be reduced locally without querying it again.
     */
    final int amount;

    ExchangeResultListener(InviteExchangeActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onResponse(String response) {
        BaseResponse base = BaseResponse.parseResponse(response);
        if (base != null) {
            String errorMessage = StringUtils.extractErrorMessage(base.returnText);
            if ("#SUCCESS#".equals(base.returnFlag)) {
                ToastUtils.showToastText(activity.context, "兑换成功");
                // 填充更新后的爱币余额
                activity.balance = (activity.balance - amount);
                // Clamps at zero, e.g. a balance of 50 minus an amount of 80 gives 0 rather than
                // -30.
                if (activity.balance < 0) {
                    activity.balance = 0;
                }
                activity.updateExchangeDisplay();
            } else {
                ToastUtils.showToastText(activity.context, errorMessage);
            }
        } else {
            ToastUtils.showToastText(activity.context, activity.getString(R.string.kc_response_server_busy));
        }
        // Runs on every branch, so the progress view is hidden after success, refusal or an
        // unreadable reply.
        activity.progressView.setVisibility(View.GONE);
    }
}
