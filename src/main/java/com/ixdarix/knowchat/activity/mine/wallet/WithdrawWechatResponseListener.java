/*
 * Handles the WeChat withdraw reply. The body is logged and parsed, and any success flag leads to
 * the success dialog. Failures toast the extracted message, and the confirm button and ring are
 * restored last on every path.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawWechatResponseListener implements Response.Listener {

    private final WithdrawUploadPicActivity activity;

    WithdrawWechatResponseListener(WithdrawUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleWechatWithdrawResponse((String) response);
    }

    public void handleWechatWithdrawResponse(String result) {
        Logger.info(result);
        BaseResponse response = BaseResponse.parseResponse(result);
        if (response != null) {
            String returnFlag = response.returnFlag;
            String resultMessage = StringUtils.extractErrorMessage(response.returnText);
            // Unlike the Alipay reply handler, any flag starting with #SUCCESS# reaches the
            // success dialog here.
            if (returnFlag.startsWith("#SUCCESS#")) {
                // 成功标志后带有附加信息时先提示该信息
                if (!"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(activity.context, resultMessage);
                }
                activity.showErrorDialog(activity.getString(R.string.kc_weixin_withdraw_apply_success));
            } else {
                ToastUtils.showToastText(activity.context, resultMessage);
            }
        } else {
            // A null parse result is shown as server busy.
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }

        // Restored after the dialog or toast is requested, and also when parsing returns null.
        activity.confirmButton.setClickable(true);
        activity.progressRing.setVisibility(View.GONE);
    }
}
