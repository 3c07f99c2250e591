/*
 * Handles the withdrawal submission response. The exact success flag only hides the progress
 * layout, three specific flags open a message dialog, and other flags or an unparseable response
 * show a toast.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AliInvitationIncreasePack;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawResponseListener implements Response.Listener<String> {
    final InviteWithdrawActivity activity;

    WithdrawResponseListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleWithdrawResult(response);
    }

    public void handleWithdrawResult(String response) {
        Logger.info(response);
        BaseResponse base = AliInvitationIncreasePack.parseResponse(response);
        if (base != null) {
            String flag = base.returnFlag;
            String msg = StringUtils.extractErrorMessage(base.returnText);
            if (!"#SUCCESS#".equals(flag)) {
                // The test above uses exact equality, so "#SUCCESS#$Payment_Review$" counts as
                // non-success. It lands here and shows its message in a dialog, like the two
                // failure flags.
                if ("#FAILURE#$Withdraw_Forbid$".equals(flag) || "#FAILURE#$OverLimit_Error$".equals(flag) || "#SUCCESS#$Payment_Review$".equals(flag)) {
                    activity.showMessageDialog(msg);
                } else {
                    ToastUtils.showToastText(activity.context, msg);
                }
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}
