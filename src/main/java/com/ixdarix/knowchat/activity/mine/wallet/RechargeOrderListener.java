/*
 * Parses the server's reply to a recharge order request. On a #SUCCESS# flag it appends the order
 * number to the returned post URL, starts ZFBWapPayActivity with that URL, reports the order to
 * AnalyticsTracker and finishes the activity. Any other outcome, including an unparsable reply,
 * hides the progress layout and shows a submit-failure toast, leaving the activity open.
 * outTradeNo is fixed at construction, so each order needs its own listener.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.AliTradePaySendIncrease;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 充值下单监听器
 * Activity: {@link RechargePayWayActivity}<br>
 * Response Code: {@link AliTradePaySendIncrease#parseResponse}
 */
class RechargeOrderListener implements Response.Listener {
    final RechargePayWayActivity activity;
    final String outTradeNo;

    RechargeOrderListener(RechargePayWayActivity activity, String outTradeNo) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a String; any other type throws ClassCastException.
        String resultObject = (String) response;
        //请求支付宝下单返回信息处理
        handleOrderResponse(resultObject);
    }

    /**
     * 请求支付宝下单返回信息处理
     */
    public void handleOrderResponse(String responseInfo) {
        AliTradePaySendIncrease payResponse = AliTradePaySendIncrease.parseResponse(responseInfo);
        if (payResponse != null && "#SUCCESS#".equals(payResponse.returnFlag)) {
            //获得提交URL地址
            String postUrl = payResponse.postUrl;
            //加上订单号
            postUrl += "?Out_Trade_No=" + outTradeNo;
            //显示Wap支付网页页面
            ZFBWapPayActivity.start(activity, postUrl);
            //提交充值订单统计
            AnalyticsTracker.trackSubmitRechargeOrder(EntranceTag.ACTIVE_RECHARGE, EntranceTag.MY_WALLET_PAGE, NumberUtils.toFloat(activity.payPackage.total_Fee), NumberUtils.toFloat(activity.payPackage.chargeKnowCoin), "支付宝", outTradeNo);
            activity.finish();
        } else {
            activity.progressLayout.setVisibility(View.GONE);
            ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
        }
    }
}
