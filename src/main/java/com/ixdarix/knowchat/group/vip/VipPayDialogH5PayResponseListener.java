/*
 * Handles the WeChat H5 payment reply in the pay dialog and picks one of three outcomes. A success
 * flag with a non-empty postUrl opens H5WebPayActivity at that URL plus the order number. A flag
 * equal to the reply's TOOL_TIPS_ERROR value shows a fixed upgrade prompt. Anything else,
 * including a failed parse, shows the order-submission failure toast.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.H5WebPayActivity;
import com.ixdarix.knowchat.entity.WeiXinPayWapIncrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayDialogH5PayResponseListener implements Response.Listener<String>{

    final VipPayDialogActivity activity;
    final String outTradeNo;

    VipPayDialogH5PayResponseListener(VipPayDialogActivity activity, String outTradeNo) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response){
        activity.progressLayout.setVisibility(View.GONE);
        WeiXinPayWapIncrease wxWapPay = WeiXinPayWapIncrease.parse(response);
        if (wxWapPay != null && "#SUCCESS#".equals(wxWapPay.returnFlag) && StringUtils.isNotEmpty(wxWapPay.postUrl)) {
            String url = wxWapPay.postUrl+"?Out_Trade_No="+outTradeNo;
            // The dialog activity is not finished on this branch, so it stays beneath the payment
            // page.
            H5WebPayActivity.start(activity.context,url);
        } else if (wxWapPay != null && wxWapPay.TOOL_TIPS_ERROR.equals(wxWapPay.returnFlag)) {
            ToastUtils.showToastText(activity.context, "当前版本不支持微信支付，请升级版本！");
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
        }
    }
}
