/*
 * Acts on the server's verdict on whether the user may withdraw. The progress ring is hidden, the
 * reply is parsed into a WithdrawVerifyRequest, and its returnFlag picks the outcome. A success
 * flag stores the certificate image URL on the activity and offers a selfie dialog whose button
 * starts the camera-permission flow through CertTipRetakeClickListener. The not-certified and
 * not-passed flags offer a dialog that leads to the certification screen, several other flags show
 * the server's message in a single-button dialog, and the rest show a toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.WithdrawVerifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 提现资格认证结果监听
 */

class WithdrawCertStatusListener implements Response.Listener {
    /**
     * Package-visible so the click listeners created here can reach the activity.
     */
    final WithdrawActivity activity;

    WithdrawCertStatusListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String authResponse = (String) response;
        handleCertStatus(authResponse);
    }

    public void handleCertStatus(String authResponse) {

        activity.progressRing.setVisibility(View.GONE);// 隐藏加载框
        // 解析请求结果
        WithdrawVerifyRequest result = WithdrawVerifyRequest.parse(authResponse);
        if (result != null) {
            String returnFlag = result.returnFlag;
            String errorTips = StringUtils.extractErrorMessage(result.returnText);

            // One dialog is built for every parsed reply, but it is shown only in the branches
            // that configure it.
            CommonDialogBuilder dialog = new CommonDialogBuilder(activity).create();
            if (returnFlag.startsWith("#SUCCESS#")) { // 结果状态判断

                // A flag with a suffix after "#SUCCESS#" still goes on to the selfie dialog, after
                // first showing the extracted text as a toast.
                if (!"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(activity, errorTips);
                }

                // The certificate image URL is stored in accountNo, which WithdrawPicPickCallback
                // later passes on as certImageURL.
                activity.accountNo = result.certImageUrl;

                dialog.setTitleText(activity.getString(R.string.kc_withdraw_picture_tips));
                dialog.setNegativeButton(null, null);
                dialog.setPositiveButton("立即自拍", new CertTipRetakeClickListener(this));
                dialog.show();

            } else if ("#FAILURE#$System_Error$".equals(returnFlag)) {  // 系统错误
                ToastUtils.showToastText(activity, errorTips);
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) { // 参数错误
                ToastUtils.showToastText(activity, errorTips);
            } else if (result.overOnceText.equals(returnFlag)) {
                dialog.setTitleText(errorTips);
                dialog.setSingleButton(null, null);
                dialog.show();
            } else if (result.forbidText.equals(returnFlag)) {
                dialog.setTitleText(errorTips);
                dialog.setSingleButton(null, null);
                dialog.show();
            } else if (result.noCertText.equals(returnFlag)) {   // 未认证
                dialog.setTitleText(errorTips);
                dialog.setNegativeButton(null, null);
                dialog.setPositiveButton("去认证", new NoCertClickListener(this));
                dialog.show();
            } else if (result.notPassedText.equals(returnFlag)) {  // 未通过认证
                dialog.setTitleText(errorTips);
                dialog.setNegativeButton(null, null);
                dialog.setPositiveButton("去认证", new NotPassedCertClickListener(this));
                dialog.show();
            } else if (result.waitingText.equals(returnFlag)) {
                dialog.setTitleText(errorTips);
                dialog.setSingleButton(null, null);
                dialog.show();
            } else if (result.notTuesdayText.equals(returnFlag)) {
                dialog.setTitleText(errorTips);
                dialog.setSingleButton(null, null);
                dialog.show();
            } else {
                ToastUtils.showToastText(activity, errorTips);
            }
        } else {
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
