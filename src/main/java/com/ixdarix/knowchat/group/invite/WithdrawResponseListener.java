/*
 * Handles the reply to a withdrawal request from InviteWithdrawFragment. On success it reloads the
 * invite info. Three specific flags show the server text in the fragment's tip dialog, and other
 * flags toast that text. A reply that cannot be parsed toasts server busy. On every path the
 * progress layout is hidden at the end.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WeChatInvitationIncrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 邀请提现
 */
class WithdrawResponseListener implements Response.Listener<String> {

    final InviteWithdrawFragment fragment;

    WithdrawResponseListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        handleResponse(response);
    }

    public void handleResponse(String response) {

        BaseResponse inviteInfoRequest = WeChatInvitationIncrease.parseResponse(response);
        if (inviteInfoRequest != null) {
            final String returnFlag = inviteInfoRequest.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(inviteInfoRequest.returnText);
            // Only an exact "#SUCCESS#" reloads. "#SUCCESS#$Payment_Review$" does not match here,
            // so it falls to the next test and opens the dialog instead.
            if ("#SUCCESS#".equals(returnFlag)) {
                fragment.loadInviteInfo();
            } else if ("#FAILURE#$Withdraw_Forbid$".equals(returnFlag) || "#FAILURE#$OverLimit_Error$".equals(returnFlag)
                    || "#SUCCESS#$Payment_Review$".equals(returnFlag)) {
                fragment.showTipDialog(returnText);
            } else {
                ToastUtils.showToastText(fragment.context, returnText);
            }
        } else {
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }

        fragment.progressLayout.setVisibility(View.GONE);
    }
}
