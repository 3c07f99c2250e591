/*
 * Turns the server's WeChat prepay reply into a PayReq and hands it to the WeChat SDK through the
 * activity's wxApi. A reply without a signature stops processing silently and leaves the progress
 * ring as it is. Otherwise it logs a VIP submit event, copies the request fields from the reply,
 * and hides the ring after sending.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.topack.WeiXinPaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 微信支付结果Listener
 */
class WeiXinPayResultListener implements Response.Listener<String> {

    final MineVIPPayWayActivity activity;

    WeiXinPayResultListener(MineVIPPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handlePayResult(response);
    }

    public void handlePayResult(String responseData) {
        WeiXinPaySendIncreaseToPack weiXinPaySendIncrease = WeiXinPaySendIncreaseToPack.parse(responseData);
        // The parse result is used without a null check; a missing sign is the only case that ends
        // the method early.
        if (weiXinPaySendIncrease.getSign() == null) {
            return;
        }
        // The label is built from the package's month count; for example, monthNum 3 gives "3个月".
        // totalFee is converted with NumberUtils.toFloat.
        AnalyticsTracker.trackSubmitVIP(activity.payPackage.monthNum + "个月", NumberUtils.toFloat(activity.payPackage.totalFee), "微信", activity.access, "VIP_TYPE");
        PayReq req = new PayReq();
        req.appId = weiXinPaySendIncrease.getAppid();
        req.partnerId = weiXinPaySendIncrease.getPartnerid();
        req.prepayId = weiXinPaySendIncrease.getPrepay_id();
        // Fixed package value that WeChat app payments expect in every request.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weiXinPaySendIncrease.getNoncestr();
        req.timeStamp = weiXinPaySendIncrease.getTimestamp();
        req.sign = weiXinPaySendIncrease.getSign();
        activity.wxApi.sendReq(req);
        // The ring is hidden only after sendReq returns.
        activity.progressRing.setVisibility(View.GONE);
    }

}
