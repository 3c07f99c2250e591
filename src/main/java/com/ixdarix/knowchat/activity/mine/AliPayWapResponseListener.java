/*
 * Handles the server reply to an Alipay WAP order request from the VIP pay-way screen. On a
 * success flag it builds a pay URL from the returned post URL and the order number, opens the WAP
 * pay screen, and closes the pay-way screen. Otherwise it hides the progress ring and shows an
 * order-failure toast.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.entity.VipAliTradePaySendIncreaseRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

class AliPayWapResponseListener implements Response.Listener<String> {
    final MineVIPPayWayActivity activity;

    /**
     * Order number the caller supplies, sent as the Out_Trade_No query parameter of the pay URL.
     */
    final String orderNo;

    AliPayWapResponseListener(MineVIPPayWayActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onResponse(String response) {
        handleAliPayResponse(response);
    }

    public void handleAliPayResponse(String responseData) {
        VipAliTradePaySendIncreaseRequest request = VipAliTradePaySendIncreaseRequest.parseResponse(responseData);
        // A null parse result and any flag other than the exact "#SUCCESS#" both take the failure
        // branch.
        if (request != null && "#SUCCESS#".equals(request.returnFlag)) {
            String aliUrl = request.postUrl;
            // For example, postUrl P and orderNo 123 give P?Out_Trade_No=123. The order number is
            // appended without encoding.
            String payUrl = aliUrl + "?Out_Trade_No=" + orderNo;
            ZFBWapPayActivity.start(activity, payUrl);
            // Finishing after the start call removes the pay-way screen, so going back from the
            // pay screen does not return to it.
            activity.finish();
        } else {
            activity.progressRing.setVisibility(View.GONE);
            ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
        }
    }
}
