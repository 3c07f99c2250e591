/*
 * Turns the server's WeChat prepay reply for an SVIP order into a payment request. After hiding
 * the progress layer it parses the reply. When a signature is present and the flag starts with the
 * success marker, it records an analytics event for the selected package, builds a PayReq from the
 * reply fields, sends it through the WeChat API and closes the host activity. Otherwise it shows
 * the cleaned-up server message.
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

class SVipWeiXinPayResponseListener implements Response.Listener<String> {
    final SVipPackageBaseFragment fragment;
    final IWXAPI api;

    SVipWeiXinPayResponseListener(SVipPackageBaseFragment fragment, IWXAPI api) {
        this.fragment = fragment;
        this.api = api;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        fragment.progressLayer.setVisibility(View.GONE);
        WeiXinPaySendIncreaseToPack weiXinIncrease = WeiXinPaySendIncreaseToPack.parse(response);
        // If parsing fails, or returnFlag or returnText is missing, the method ends without any
        // toast.
        if (weiXinIncrease != null && weiXinIncrease.returnFlag != null && weiXinIncrease.returnText != null) {
            String returnFlag = weiXinIncrease.returnFlag;
            String returnText = weiXinIncrease.returnText;
            // The message is cleaned before the signature and flag checks, so the same text serves
            // every failure branch below.
            returnText = StringUtils.extractErrorMessage(returnText);
            if (weiXinIncrease.getSign() != null) {
                // startsWith rather than equals, so a flag that begins with the marker and carries
                // extra text still counts as success.
                if (returnFlag.startsWith("#SUCCESS#")) {
                    // Reads fragment.selectedPackage, so a package must already be selected when
                    // this reply arrives. A monthNum of 3 gives the label 3 followed by the month
                    // suffix.
                    AnalyticsTracker.trackSubmitVIP(fragment.selectedPackage.getMonthNum() + "个月", NumberUtils.toFloat(fragment.selectedPackage.getTotal_Fee()), "微信", fragment.accessTag, "SVIP");
                    PayReq req = new PayReq();
                    req.appId = weiXinIncrease.getAppid();
                    req.partnerId = weiXinIncrease.getPartnerid();
                    req.prepayId = weiXinIncrease.getPrepay_id();
                    // Fixed package value the WeChat SDK expects for app payments.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = weiXinIncrease.getNoncestr();
                    req.timeStamp = weiXinIncrease.getTimestamp();
                    req.sign = weiXinIncrease.getSign();
                    api.sendReq(req);
                    if (null != fragment.getActivity()) {
                        fragment.getActivity().finish();
                    }
                    return;
                }
            }
            ToastUtils.showToastText(fragment.context, returnText);
        }
    }
}
