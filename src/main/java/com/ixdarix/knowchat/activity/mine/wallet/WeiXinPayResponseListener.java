/*
 * Turns the reply to a WeChat prepay submission into a WeChat Pay request. When the parsed reply
 * has a signature, it reports the order to analytics, fills a PayReq from the reply, sends it
 * through the activity's WeChat API and hides the progress layout. Without a signature the method
 * does nothing.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.topack.WeiXinPaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.NumberUtils;

class WeiXinPayResponseListener implements Response.Listener<String> {

    final RechargePayWayActivity activity;

    WeiXinPayResponseListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseString) {
        handleWeiXinPrepay(responseString);
    }

    /**
     * 响应微信预支付提交结果。
     *
     * @param responseString 微信预支付提交结果
     */
    public void handleWeiXinPrepay(String responseString) {

        WeiXinPaySendIncreaseToPack toPack = WeiXinPaySendIncreaseToPack.parse(responseString);

        if (toPack.getSign() != null) {

            // 付费分析接口
            AnalyticsTracker.trackSubmitRechargeOrder("主动充值", "我的钱包页面",
                    NumberUtils.toFloat(activity.payPackage.total_Fee),
                    NumberUtils.toFloat(activity.payPackage.chargeKnowCoin),
                    "微信", toPack.getOut_trade_no());

            // Every field except packageValue is copied as the server returned it. The analytics
            // call above uses the trade number from this reply rather than a stored one.
            PayReq request = new PayReq();
            request.appId = toPack.getAppid();
            request.partnerId = toPack.getPartnerid();
            request.prepayId = toPack.getPrepay_id();
            // "Sign=WXPay" is the fixed package value the WeChat SDK uses for app payments.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = toPack.getNoncestr();
            request.timeStamp = toPack.getTimestamp();
            request.sign = toPack.getSign();
            activity.wxApi.sendReq(request);
            activity.progressLayout.setVisibility(View.GONE);
        }

    }

}
