/*
 * Handles the server reply to the SVIP Alipay order queued by VipPayDialogActivity: it hides the
 * dialog's progress overlay, parses the reply, then either shows a failure toast or opens the
 * Alipay wap pay page for the order and closes the dialog.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.group.vip.topack.SVIPAliTradePaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class AliPayResponseListener implements Response.Listener<String> {
    final VipPayDialogActivity activity;
    final String orderId;

    AliPayResponseListener(VipPayDialogActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(String s) {
        handleAliPayResponse(s);
    }

    public void handleAliPayResponse(String responseString) {
        // Hidden before any check, so the spinner clears on both the failure and the success path.
        activity.progressLayout.setVisibility(View.GONE);
        SVIPAliTradePaySendIncreaseToPack submitOrderToPack = SVIPAliTradePaySendIncreaseToPack
                .parse(responseString);
        // A null parse result, or any flag other than "#SUCCESS#", counts as failure; the dialog
        // stays open and the user can pay again.
        if (submitOrderToPack == null || !"#SUCCESS#".equals(submitOrderToPack.returnFlag)) {
            ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
            return;
        }
        // The order id built by the activity is appended as the Out_Trade_No query parameter, so
        // the pay page refers to the same order the server just accepted.
        String requestUrl = submitOrderToPack.getPostUrl() + "?Out_Trade_No=" + orderId;
        ZFBWapPayActivity.start(activity.context, requestUrl);
        // The dialog is closed only after the pay page has been started.
        activity.finish();
    }
}
