/*
 * Handles the server reply to an Alipay recharge order. The raw string is parsed, and only an
 * exact "#SUCCESS#" flag leads on: the activity builds the order info from the stored order number
 * and the returned notify URL, starts the payment through queryOrder, and records the submission
 * for analytics. Any other reply hides the progress ring and shows a failure toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.AliPaySendIncrease;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 支付宝订单回调监听
 */

class AlipayOrderListener implements Response.Listener {
    private final String orderNo;
    private final RechargePayWayDailogActivity activity;

    AlipayOrderListener(RechargePayWayDailogActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onResponse(Object response) {
        String orderResponse = (String) response;
        handlePayResult(orderResponse);
    }

    public void handlePayResult(String orderResponse) {

        AliPaySendIncrease result = AliPaySendIncrease.parse(orderResponse);

        // A null parse result also takes the failure branch, so the progress ring is hidden rather
        // than left spinning.
        if (result != null && "#SUCCESS#".equals(result.returnFlag)) {
            String orderInfo = activity.buildAlipayOrderInfo(this.orderNo, result.notifyUrl);

            activity.queryOrder(orderInfo);// 跳转支付流程
            AnalyticsTracker.trackSubmitRechargeOrder(activity.rechargeScene,
                    activity.rechargeAccess, NumberUtils.toFloat(activity.payPackage.total_Fee), NumberUtils.toFloat(activity.payPackage.chargeKnowCoin),
                    "支付宝", this.orderNo);
        } else {
            activity.progressRing.setVisibility(View.GONE);
            ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
        }
    }

}
