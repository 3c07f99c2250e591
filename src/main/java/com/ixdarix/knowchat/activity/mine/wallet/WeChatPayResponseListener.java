/*
 * Turns the WeChat order reply into a payment request. The parsed fields are copied into a PayReq,
 * the submission is tracked for analytics with the returned trade number, and the request is sent
 * through the activity's WeChat API object before the progress ring is hidden.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.topack.WeiXinPaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 微信下单结果监听处理
 */

class WeChatPayResponseListener implements Response.Listener {
    private final RechargePayWayDailogActivity activity;

    WeChatPayResponseListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        handleWeChatResponse(stringResponse);
    }

    public void handleWeChatResponse(String stringResponse) {
        WeiXinPaySendIncreaseToPack result = WeiXinPaySendIncreaseToPack.parse(stringResponse);
        // A reply without a sign sends no request and leaves the progress ring visible.
        if (result.getSign() != null) {
            PayReq req = new PayReq();
            AnalyticsTracker.trackSubmitRechargeOrder(activity.rechargeScene,
                    activity.rechargeAccess, NumberUtils.toFloat(activity.payPackage.total_Fee), NumberUtils.toFloat(activity.payPackage.chargeKnowCoin),
                    "微信", result.getOut_trade_no());
            req.appId = result.getAppid();
            req.partnerId = result.getPartnerid();
            req.prepayId = result.getPrepay_id();
            // Fixed package value that the WeChat SDK's PayReq expects for app payments.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = result.getNoncestr();
            req.timeStamp = result.getTimestamp();
            req.sign = result.getSign();

            activity.wxApi.sendReq(req);
            activity.progressRing.setVisibility(View.GONE);
        }
    }
}
