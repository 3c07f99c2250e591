/*
 * Handles the WeChat withdraw response. The body is logged and parsed, and nothing is shown when
 * the flag is exactly #SUCCESS#. Three specific flags, one of them a payment-review success, open
 * a message dialog with the server text. Every other flag shows that text as a toast. The progress
 * overlay is hidden in all cases.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WeChatInvitationIncrease;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WeChatWithdrawResponseListener implements Response.Listener<String> {

    final InviteWithdrawActivity activity;

    WeChatWithdrawResponseListener(InviteWithdrawActivity host) {
        this.activity = host;
    }

    @Override
    public void onResponse(String response) {
        parseResponse(response);
    }

    public void parseResponse(String response) {
        Logger.info(response);
        BaseResponse result = WeChatInvitationIncrease.parseResponse(response);
        if (result != null) {
            String resultFlag = result.returnFlag;
            String resultText = StringUtils.extractErrorMessage(result.returnText);
            // Only the exact string #SUCCESS# counts as silent success; #SUCCESS#$Payment_Review$
            // fails this test and falls through to the dialog.
            if ("#SUCCESS#".equals(resultFlag) == false) {
                if ("#FAILURE#$Withdraw_Forbid$".equals(resultFlag) ||
                        "#FAILURE#$OverLimit_Error$".equals(resultFlag) ||
                        "#SUCCESS#$Payment_Review$".equals(resultFlag)) {
                    activity.showMessageDialog(resultText);
                } else {
                    ToastUtils.showToastText(activity.context, resultText);
                }
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        // Placed after both branches so the overlay is hidden on success, on failure and on a null
        // parse.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
