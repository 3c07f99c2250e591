/*
 * Handles the server reply to a submitted Alipay recharge order. On success it builds the Alipay
 * order string from the trade number and the returned notify URL, starts payment through the
 * activity and reports the order to analytics. Otherwise it hides the progress layout and shows a
 * failure toast.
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
 * [充值-提交充值订单结果监听器]
 */
class RechargeResultListener implements Response.Listener<String> {

    final RechargePayWayActivity activity;
    final String outTradeNo;

    RechargeResultListener(RechargePayWayActivity activity, String outTradeNo) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String responseString) {
        handleRechargeResponse(responseString);
    }

    /**
     * 处理充值提交订单回执
     *
     * @param responseString 回执字符串
     */
    public void handleRechargeResponse(String responseString) {

        AliPaySendIncrease toPack = AliPaySendIncrease.parse(responseString);
        // Only an exact "#SUCCESS#" flag counts as success, and a null parse result takes the
        // failure branch.
        if (toPack != null && "#SUCCESS#".equals(toPack.returnFlag)) {

            // The progress layout is not hidden on this branch, so it stays up while
            // requestPayOrder proceeds.
            String orderInfo = activity.buildAlipayParams(outTradeNo, toPack.notifyUrl);
            activity.requestPayOrder(orderInfo);

            // 付费分析接口
            AnalyticsTracker.trackSubmitRechargeOrder("主动充值", "我的钱包页面",
                    NumberUtils.toFloat(activity.payPackage.total_Fee),
                    NumberUtils.toFloat(activity.payPackage.chargeKnowCoin),
                    "支付宝", outTradeNo);

        } else {
            activity.progressLayout.setVisibility(View.GONE);
            ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
        }

    }

}
