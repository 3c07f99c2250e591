/*
 * Handles the SVIP WeChat wap payment reply in the pay dialog. After hiding the progress layout it
 * parses the reply. When the flag equals the success marker and getPostUrl is non-empty, it opens
 * H5WebPayActivity at that URL plus the order number and closes the dialog activity. A flag equal
 * to the reply's WX_TOOL_TIPS_ERROR value shows a fixed upgrade prompt. Every other case,
 * including a null parse, shows the order-submission failure toast.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.H5WebPayActivity;
import com.ixdarix.knowchat.group.vip.topack.SVIPWeiXinWapPaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPayDialogWapPayResponseListener implements Response.Listener<String>{

    final VipPayDialogActivity activity;
    final String outTradeNo;

    VipPayDialogWapPayResponseListener(VipPayDialogActivity activity, String outTradeNo) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response){
        activity.progressLayout.setVisibility(View.GONE);
        SVIPWeiXinWapPaySendIncreaseToPack wxWapPay = SVIPWeiXinWapPaySendIncreaseToPack.parse(response);
        if (wxWapPay != null && "#SUCCESS#".equals(wxWapPay.returnFlag) && StringUtils.isNotEmpty(wxWapPay.getPostUrl())) {
            // Example: a post URL P and order number 42 give P?Out_Trade_No=42.
            String url = wxWapPay.getPostUrl()+"?Out_Trade_No="+outTradeNo;
            H5WebPayActivity.start(activity.context,url);
            activity.finish();
        } else if (wxWapPay != null && wxWapPay.WX_TOOL_TIPS_ERROR.equals(wxWapPay.returnFlag)) {
            ToastUtils.showToastText(activity.context, "当前版本不支持微信支付，请升级版本！");
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
        }
    }
}
