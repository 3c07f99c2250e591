/*
 * Handles the server reply to a WeChat account binding from the withdraw screen. The reply is
 * parsed into a BindingResult. A return flag starting with #SUCCESS# updates the activity's stored
 * account fields and the account layout. Any other flag shows the extracted error text, and an
 * unparsable reply shows a server-busy message with a fixed code. The progress layout is hidden
 * afterwards in all three cases.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.BindingResult;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawSuccessListener implements Response.Listener<String> {

    final InviteWithdrawActivity activity;
    final String accountName;
    final String accountNo;
    final WeChatAccountIncrease config;

    WithdrawSuccessListener(InviteWithdrawActivity activity, String accountName, String accountNo, WeChatAccountIncrease config) {
        this.activity = activity;
        this.accountName = accountName;
        this.accountNo = accountNo;
        this.config = config;
    }

    @Override
    public void onResponse(String response) {
        this.handleWithdrawResponse(response);
    }

    public void handleWithdrawResponse(String response) {
        BindingResult result = BindingResult.parseResponse(response);
        if (result != null) {
            String returnFlag = result.returnFlag;
            //请求返回后根据不同的状态码改变相应的文字显示
            final String errorMsg = StringUtils.extractErrorMessage(result.returnText);
            // This is a prefix match: exactly #SUCCESS# is a plain success, while a flag with text
            // after #SUCCESS# still binds but first toasts the extracted message.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if (!"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(activity.context, errorMsg);
                }
                activity.weiXinAccountNo = accountName;
                activity.weiXinAccountName = accountNo;
                // Refreshes the visible account layout from the activity field that was just
                // assigned.
                activity.weiXinLayout.setAccountName(activity.weiXinAccountName,true);
                ToastUtils.showToastText(activity.context, "绑定成功！");
            } else {
                ToastUtils.showToastText(activity.context, errorMsg);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(activity.context, "16_157");
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}
