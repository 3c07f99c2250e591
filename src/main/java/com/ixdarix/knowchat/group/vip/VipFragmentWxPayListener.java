/*
 * Turns the server's WeChat app-pay reply for a VIP package into a WeChat SDK payment request.
 * handlePayResponse parses the body. When the flag starts with "#SUCCESS#" and a signature is
 * present, it records an analytics event for the fragment's selected package. It then fills a
 * PayReq from the reply, sends it through the given IWXAPI and closes the host activity. A failed
 * flag instead shows the message extracted from the server's text.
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

class VipFragmentWxPayListener implements Response.Listener {
    final VipPackageBaseFragment fragment;
    final IWXAPI wxApi;

    VipFragmentWxPayListener(VipPackageBaseFragment fragment, IWXAPI wxApi) {
        this.fragment = fragment;
        this.wxApi = wxApi;
    }

    @Override
    public void onResponse(Object response) {
        handlePayResponse((String) response);
    }

    public void handlePayResponse(String response) {
        fragment.progressLayout.setVisibility(View.GONE);
        WeiXinPaySendIncreaseToPack result = WeiXinPaySendIncreaseToPack.parse(response);
        // A null result, flag or text ends here with no toast; only the progress layout has been
        // hidden.
        if (null != result && null != result.returnFlag && null != result.returnText) {
            String flag = result.returnFlag;
            String text = StringUtils.extractErrorMessage(result.returnText);
            // startsWith is used, so a flag with extra text after "#SUCCESS#" still counts as
            // success.
            if (null != result.getSign() && flag.startsWith("#SUCCESS#")) {
                // For monthNum 3 the label is "3个月"; totalFee is converted to a float for the
                // event.
                AnalyticsTracker.trackSubmitVIP(fragment.selectedPackage.monthNum + "个月",
                        NumberUtils.toFloat(fragment.selectedPackage.totalFee),
                        "微信", fragment.accessCode, "VIP");
                PayReq payReq = new PayReq();
                payReq.appId = result.getAppid();
                payReq.partnerId = result.getPartnerid();
                payReq.prepayId = result.getPrepay_id();
                // Fixed package value that the WeChat SDK takes for app payment.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = result.getNoncestr();
                payReq.timeStamp = result.getTimestamp();
                payReq.sign = result.getSign();
                wxApi.sendReq(payReq);
                // getActivity() is null if the fragment is detached, and the finish is skipped in
                // that case.
                if (null != fragment.getActivity()) {
                    fragment.getActivity().finish();
                }
            } else {
                ToastUtils.showToastText(fragment.context, text);
            }
        }
    }
}
