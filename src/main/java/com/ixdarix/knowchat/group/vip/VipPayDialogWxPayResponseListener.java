/*
 * Turns the WeChat prepay reply received by the pay dialog into an app payment. It hides the
 * progress layout and parses the reply. When a signature exists and the flag starts with the
 * success marker, it logs an analytics event from the activity's monthNum, totalFee and vipType,
 * fills a PayReq from the reply, sends it through the WeChat API and finishes the activity.
 * Otherwise it shows the cleaned server message.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.topack.WeiXinPaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayDialogWxPayResponseListener implements Response.Listener<String>{
    final VipPayDialogActivity activity;
    final IWXAPI api;

    VipPayDialogWxPayResponseListener(VipPayDialogActivity activity, IWXAPI api) {
        this.activity = activity;
        this.api = api;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response){
        activity.progressLayout.setVisibility(View.GONE);
        WeiXinPaySendIncreaseToPack wxIncrease = WeiXinPaySendIncreaseToPack.parse(response);
        // A null parse, or a missing returnFlag or returnText, ends the method with no message at
        // all.
        if (wxIncrease != null && wxIncrease.returnFlag != null && wxIncrease.returnText != null) {
            String returnFlag = wxIncrease.returnFlag;
            String returnText = wxIncrease.returnText;
            returnText = StringUtils.extractErrorMessage(returnText);
            // A reply without a signature falls through to the message toast even when its flag
            // reports success.
            if (wxIncrease.getSign() != null) {
                if (returnFlag.startsWith("#SUCCESS#")) {
                    // Example: a monthNum of 12 produces the label 12 followed by the month
                    // suffix. totalFee is converted to a float for the event.
                    AnalyticsTracker.trackSubmitVIP(activity.monthNum+"个月", NumberUtils.toFloat(activity.totalFee), "微信", "VIP套餐页面", activity.vipType);
                    PayReq req = new PayReq();
                    req.appId = wxIncrease.getAppid();
                    req.partnerId = wxIncrease.getPartnerid();
                    req.prepayId = wxIncrease.getPrepay_id();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = wxIncrease.getNoncestr();
                    req.timeStamp = wxIncrease.getTimestamp();
                    req.sign = wxIncrease.getSign();
                    api.sendReq(req);
                    activity.finish();
                    return;
                }
            }
            ToastUtils.showToastText(activity.context, returnText);
        }
    }

}
