/*
 * Handles the raw string reply to a withdrawal request for the withdraw fragment. The reply is
 * parsed into a flag and a text, the flag decides between reloading invite info, a tip dialog or a
 * toast, and the fragment's progress layout is hidden afterwards in every case.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AliInvitationIncreasePack;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 请求提现金额响应
 */
class AlipayWithdrawResponseListener implements Response.Listener<String> {
    final InviteWithdrawFragment fragment;

    AlipayWithdrawResponseListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        // A null parse result means the reply could not be read, so only the generic server-busy
        // toast is shown.
        BaseResponse responseBean = AliInvitationIncreasePack.parseResponse(response);
        if (responseBean != null) {
            String returnFlag = responseBean.returnFlag;
            String returnText = StringUtils.extractErrorMessage(responseBean.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                fragment.loadInviteInfo();
            } else if ("#FAILURE#$Withdraw_Forbid$".equals(returnFlag) || "#FAILURE#$OverLimit_Error$".equals(returnFlag) || "#SUCCESS#$Payment_Review$".equals(returnFlag)) {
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
