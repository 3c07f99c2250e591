/*
 * Processes the reply from the withdrawal certificate query for WeiXinWithdrawActivity. A flag
 * starting with #SUCCESS# stores the returned image URL on the activity and opens a dialog whose
 * positive button, 立即自拍, hands off to PayPageClickListener. A flag with extra text after #SUCCESS#
 * also shows the message as a toast first. Each known #FAILURE# flag maps to an error dialog, a
 * certification-required dialog or a toast, and any unknown flag falls back to a toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WeChatWithdrawVerify;
import com.ixdarix.knowchat.entity.WithdrawCertResult;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 获取认证信息接口监听器<br>
 * Activity: {@link WeiXinWithdrawActivity}<br>
 * Response Code: {@link WithdrawCertResult#parse}
 */
class WithdrawCertListener implements Response.Listener {
    final WeiXinWithdrawActivity activity;
    final WeChatWithdrawVerify certInfo;

    WithdrawCertListener(WeiXinWithdrawActivity activity, WeChatWithdrawVerify certInfo) {
        this.activity = activity;
        this.certInfo = certInfo;
    }

    @Override
    public void onResponse(Object response) {
        // A non-String response throws ClassCastException here.
        String resultObject = (String) response;
        //获取认证信息接口返回信息处理
        handleCertResponse(resultObject);
    }

    /**
     * 获取认证信息接口返回信息处理
     */
    public void handleCertResponse(String responseInfo) {
        WithdrawCertResult result = WithdrawCertResult.parse(responseInfo);
        if (result != null) {
            String returnFlag = result.returnFlag;
            // The message is extracted before branching, so success and failure branches share the
            // same text.
            String message = StringUtils.extractErrorMessage(result.returnText);
            // The dialog is built for every parsed reply but shown only on success.
            CommonDialogBuilder dialog = new CommonDialogBuilder(activity).create();
            if (returnFlag.startsWith("#SUCCESS#")) {
                //成功获得认证信息
                if (!"#SUCCESS#".equals(returnFlag)) {
                    //需要确认的信息提示
                    ToastUtils.showToastText(activity.context, message);
                }
                //认证信息
                activity.certImageUrl = result.certImageUrl;
                //弹框提示自拍相片
                dialog.setTitleText(activity.getString(R.string.kc_withdraw_picture_tips));
                dialog.setNegativeButton(null, null);
                dialog.setPositiveButton("立即自拍", new PayPageClickListener(this));
                dialog.show();
            } else {
                if ("#FAILURE#$Withdraw_Forbid$".equals(returnFlag)) {
                    //提现被禁止
                    activity.showErrorDialog(message);
                } else if ("#FAILURE#$Withdraw_NoCert$".equals(returnFlag)) {
                    //提现资料信息尚未认证
                    activity.showCertRequiredDialog("NoCert");
                } else if ("#FAILURE#$Withdraw_NotPassed$".equals(returnFlag)) {
                    //提现资料未审核通过
                    activity.showCertRequiredDialog("NotPassed");
                } else if ("#FAILURE#$Withdraw_Waiting$".equals(returnFlag)) {
                    //提现资料审核中
                    activity.showErrorDialog(message);
                } else if ("#FAILURE#$Withdraw_OverOnce$".equals(returnFlag)) {
                    //超过单日可提现申请次数
                    ToastUtils.showToastText(activity.context, message);
                } else if ("#FAILURE#$OverLimit_Error$".equals(returnFlag)) {
                    //超过可提现金额范围错误
                    ToastUtils.showToastText(activity.context, message);
                } else if ("#FAILURE#$AccountNone_Error$".equals(returnFlag)) {
                    //提现账户不存在
                    activity.openId = "";
                    // Clearing openId and accountName drops the account the server reports as
                    // missing, and the button label is reset along with them before the dialog
                    // opens.
                    activity.accountName = "";
                    activity.applyButton.setText("微信快速提现");
                    activity.showErrorDialog(message);
                } else if ("#FAILURE#$OverMaxAmount_Error$".equals(returnFlag)) {
                    //超过最大可提现收益额
                    ToastUtils.showToastText(activity.context, message);
                } else if ("#FAILURE#$Withdraw_NotTuesday$".equals(returnFlag)) {
                    //申请提现时间不是周二
                    activity.showErrorDialog(message);
                } else {
                    ToastUtils.showToastText(activity.context, message);
                }
            }
        } else {
            // The detail code is fixed for this request; WithdrawInfoListener passes a different
            // one for its own request.
            BaseResponse.showServerBusyWithDetail(activity.context, "16_158");
        }
        // Placed after all branches, so the ring is hidden on every outcome, including an
        // unparsable reply and the success dialog.
        activity.progressRing.setVisibility(View.GONE);
    }
}
