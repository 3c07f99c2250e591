/*
 * Handles the Alipay withdraw reply: the confirm button and ring are restored first, then the
 * parsed result decides between a success dialog and a toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.WithdrawIncreaseRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawAlipayResponseListener implements Response.Listener {

    private final WithdrawUploadPicActivity activity;

    WithdrawAlipayResponseListener(WithdrawUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleAlipayWithdrawResponse((String) response);
    }

    public void handleAlipayWithdrawResponse(String result) {
        // Restored before parsing, so the screen is usable again whatever the outcome, including a
        // parse failure.
        activity.confirmButton.setClickable(true);
        activity.progressRing.setVisibility(View.GONE);
        WithdrawIncreaseRequest response = WithdrawIncreaseRequest.parse(result);
        if (response != null) {
            String returnFlag = response.returnFlag;
            String returnText = StringUtils.extractErrorMessage(response.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                // Only an exact #SUCCESS# flag shows the success dialog; a flag with anything
                // after it shows the extracted message, just like a failure.
                if ("#SUCCESS#".equals(returnFlag)) {
                    activity.showErrorDialog(activity.getString(R.string.kc_zfb_withdraw_apply_success));
                } else {
                    ToastUtils.showToastText(activity.context, returnText);
                }
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        } else {
            // A null parse result means the body could not be read, shown as server busy.
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
