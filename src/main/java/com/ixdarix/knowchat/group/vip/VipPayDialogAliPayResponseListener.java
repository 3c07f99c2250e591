/*
 * Handles the VIP order reply in the pay dialog for the ZFBWapPayActivity path. It hides the
 * progress layout and parses the reply. When the flag equals the success marker, it opens that
 * payment page with the order number as the Out_Trade_No query parameter and closes the dialog
 * activity. A null parse result or any other flag shows the order-submission failure toast.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.entity.VipAliTradePaySendIncreaseRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayDialogAliPayResponseListener implements Response.Listener<String>{

    final VipPayDialogActivity activity;
    final String outTradeNo;

    VipPayDialogAliPayResponseListener(VipPayDialogActivity activity, String outTradeNo) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response){
        activity.progressLayout.setVisibility(View.GONE);
        VipAliTradePaySendIncreaseRequest aliIncrease = VipAliTradePaySendIncreaseRequest.parseResponse(response);
        if (aliIncrease != null) {
            // An exact match is required here, unlike the WeChat listeners, which accept any flag
            // that starts with the marker.
            if ("#SUCCESS#".equals(aliIncrease.returnFlag)) {
                String url = aliIncrease.postUrl+"?Out_Trade_No="+outTradeNo;
                ZFBWapPayActivity.start(activity.context,url);
                activity.finish();
                return;
            }
        }
        ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
    }
}
