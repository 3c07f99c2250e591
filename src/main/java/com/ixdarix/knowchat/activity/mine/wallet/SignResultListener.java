/*
 * Handles the reply to the Alipay signing request. With an exact "#SUCCESS#" flag, it passes the
 * trade number and the returned signature to the activity to start Alipay payment. Otherwise it
 * hides the progress layout and shows a "签名失败" toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.RsaSignQuery;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * [充值-支付宝加签结果监听器]
 */
class SignResultListener implements Response.Listener<String> {

    final RechargePayWayActivity activity;

    final String outTradeNo;

    SignResultListener(RechargePayWayActivity activity, String outTradeNo) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String responseString) {
        handleSignResponse(responseString);
    }

    /**
     * 处理加签回执
     *
     * @param responseString 回执字符串
     */
    public void handleSignResponse(String responseString) {

        RsaSignQuery toPack = RsaSignQuery.parse(responseString);
        if (toPack != null && "#SUCCESS#".equals(toPack.returnFlag)) {
            // The progress layout stays visible on this branch while the payment starts.
            activity.startAlipayPayment(outTradeNo, toPack.signContent);
        } else {
            activity.progressLayout.setVisibility(View.GONE);
            ToastUtils.showToastText(activity, "签名失败");
        }
    }

}
