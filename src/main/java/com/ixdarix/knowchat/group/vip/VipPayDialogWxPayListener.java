/*
 * Turns the server's WeChat app-pay reply in the VIP pay dialog into a WeChat SDK payment request.
 * handleWxPayResponse parses the body. With a flag starting with "#SUCCESS#" and a signature, it
 * logs an analytics event from the activity's month count, fee and VIP type. It then builds a
 * PayReq from the reply, sends it through the given IWXAPI and finishes the dialog. Any other flag
 * shows the message extracted from the server's text.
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

class VipPayDialogWxPayListener implements Response.Listener {
    final VipPayDialogActivity activity;
    final IWXAPI wxApi;

    VipPayDialogWxPayListener(VipPayDialogActivity activity, IWXAPI wxApi) {
        this.activity = activity;
        this.wxApi = wxApi;
    }

    @Override
    public void onResponse(Object response) {
        handleWxPayResponse((String) response);
    }

    public void handleWxPayResponse(String response) {
        activity.progressLayout.setVisibility(View.GONE);
        WeiXinPaySendIncreaseToPack result = WeiXinPaySendIncreaseToPack.parse(response);
        // A null result, flag or return text leaves the dialog open with the spinner hidden and no
        // message.
        if (null != result && null != result.returnFlag && null != result.returnText) {
            String flag = result.returnFlag;
            String text = StringUtils.extractErrorMessage(result.returnText);
            if (null != result.getSign() && flag.startsWith("#SUCCESS#")) {
                // The page label is the fixed "VIP套餐页面", whereas the fragment flow passes its
                // access code here.
                AnalyticsTracker.trackSubmitVIP(activity.monthNum + "个月",
                        NumberUtils.toFloat(activity.totalFee),
                        "微信", "VIP套餐页面", activity.vipType);
                PayReq payReq = new PayReq();
                payReq.appId = result.getAppid();
                payReq.partnerId = result.getPartnerid();
                payReq.prepayId = result.getPrepay_id();
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = result.getNoncestr();
                payReq.timeStamp = result.getTimestamp();
                payReq.sign = result.getSign();
                wxApi.sendReq(payReq);
                // The listener holds the activity directly, so it finishes without the null check
                // the fragment flows need.
                activity.finish();
            } else {
                ToastUtils.showToastText(activity.context, text);
            }
        }
    }
}
