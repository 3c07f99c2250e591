/*
 * Handles the server reply to an account-binding request on the withdraw screen. The reply is
 * parsed into a BindingResult. A flag starting with "#SUCCESS#" stores bindId as the activity's
 * openId and shows bindName. Any other flag only toasts the extracted server message. The progress
 * ring is hidden on every path, after the result is handled.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.BindingResult;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WeiXinBindResponseListener implements Response.Listener<String> {

    final WeiXinWithdrawActivity activity;
    final String bindId;
    final String bindName;
    final WeChatAccountIncrease info;

    WeiXinBindResponseListener(WeiXinWithdrawActivity activity, String bindId, String bindName, WeChatAccountIncrease info) {
        this.activity = activity;
        this.bindId = bindId;
        this.bindName = bindName;
        this.info = info;
    }

    @Override
    public void onResponse(String response) {
        handleBindResponse(response);
    }

    public void handleBindResponse(String response) {
        BindingResult result = BindingResult.parseResponse(response);
        if (result != null) {
            String returnFlag = result.returnFlag;
            String messageText = StringUtils.extractErrorMessage(result.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                // A flag with extra text after "#SUCCESS#" first toasts the server message and
                // still counts as bound. The exact flag "#SUCCESS#" skips that extra toast.
                if (!"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(activity.context, messageText);
                }
                /** 绑定成功 */
                activity.openId = bindId;
                activity.showAccountName(bindName);
                ToastUtils.showToastText(activity.context, "绑定成功！");
            } else {
                // 绑定失败
                ToastUtils.showToastText(activity.context, messageText);
            }
        } else {
            // A null parse result shows the server-busy message through BaseResponse, tagged with
            // "16_157".
            BaseResponse.showServerBusyWithDetail(activity.context, "16_157");
        }
        activity.progressRing.setVisibility(View.GONE);
    }
}
