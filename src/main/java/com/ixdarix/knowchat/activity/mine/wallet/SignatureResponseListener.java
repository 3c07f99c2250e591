/*
 * Handles the signing reply for a payment. When the parsed reply carries exactly #SUCCESS#, the
 * signData given at construction and the returned signContent go to the activity to start the
 * Alipay payment; otherwise the ring is hidden and a signing-failed toast is shown.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.RsaSignQuery;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * @Description: 签名查询响应监听
 */
class SignatureResponseListener implements Response.Listener {

    private final RechargePayWayDailogActivity activity;
    private final String signData;

    SignatureResponseListener(RechargePayWayDailogActivity activity, String signData) {
        this.activity = activity;
        this.signData = signData;
    }

    @Override
    public void onResponse(Object response) {
        handleSignResponse((String) response);
    }

    public void handleSignResponse(String result) {
        RsaSignQuery query = RsaSignQuery.parse(result);
        if (query != null && "#SUCCESS#".equals(query.returnFlag)) {
            activity.startAlipayPay(signData, query.signContent);
        } else {
            activity.progressRing.setVisibility(View.GONE);
            ToastUtils.showToastText(activity.context, "签名失败");
        }
    }
}
