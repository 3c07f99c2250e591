/*
 * Handles the reply to the WeChat account status query on the withdraw page and updates the page
 * to match. The progress ring is hidden at the end in every case.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.WeChatAccountExist;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawStatusListener implements Response.Listener<String> {

    final WeiXinWithdrawActivity activity;

    WithdrawStatusListener(WeiXinWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr) {
        handleWithdrawStatus(responseStr);
    }

    /**
     * 处理微信账号状态回执
     *
     * @param response 回执字符串
     */
    public void handleWithdrawStatus(String response) {

        WeChatAccountExist info = WeChatAccountExist.parseResponse(response);
        if (info != null) {

            String returnFlag = info.returnFlag;
            String errorMsg = StringUtils.extractErrorMessage(info.returnText);

            // Any flag starting with "#SUCCESS#" counts as success. A longer flag, such as
            // "#SUCCESS#" followed by more text, also toasts the message extracted from
            // returnText.
            if (returnFlag.startsWith("#SUCCESS#")) {

                // 成功但带有提示信息时显示提示
                if (!"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(activity.context, errorMsg);
                }

                // "Have" stores the open ID and shows the nickname, and "None" relabels the apply
                // button. Any other value, like a failed flag or a null parse, opens the
                // missing-account dialog.
                if ("Have".equals(info.weChatAccountExist)) {

                    activity.openId = info.openId;
                    activity.showAccountName(info.weChatNickName);

                } else if ("None".equals(info.weChatAccountExist)) {
                    activity.applyButton.setText("微信快速提现");
                } else {
                    activity.showAccountMissingDialog();
                }
            } else {
                activity.showAccountMissingDialog();
            }

        } else {
            activity.showAccountMissingDialog();
        }

        activity.progressRing.setVisibility(View.GONE);
    }

}
