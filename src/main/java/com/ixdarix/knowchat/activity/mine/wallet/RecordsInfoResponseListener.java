/*
 * Fills the withdrawal detail screen from the server reply. The progress ring is hidden first, the
 * string is parsed into a WithdrawQueryRequest, and its returnFlag decides between filling the
 * five text views and showing a toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.WithdrawQueryRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提现详情加载结果监听
 */

class RecordsInfoResponseListener implements Response.Listener {
    private final WithdrawRecordsInfoActivity activity;

    RecordsInfoResponseListener(WithdrawRecordsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String recordInfo = (String) response;
        handleRecordInfo(recordInfo);
    }

    public void handleRecordInfo(String recordInfo) {
        activity.progressRing.setVisibility(View.GONE);
        WithdrawQueryRequest request = WithdrawQueryRequest.parse(recordInfo);
        // A null parse result means the reply could not be read, so the generic server-busy toast
        // is shown instead of the extracted error text.
        if (request != null) {
            String returnFlag = request.returnFlag;
            String errorTips = StringUtils.extractErrorMessage(request.returnText);
            // A flag that starts with "#SUCCESS#" but carries a suffix, such as "#SUCCESS#$x$",
            // passes this test yet fills no views and shows no toast.
            if (returnFlag.startsWith("#SUCCESS#")) {  // 结果状态判断
                if ("#SUCCESS#".equals(returnFlag)) {
                    // 填充查看结果
                    activity.timeText.setText(request.withdrawTime);
                    activity.accountText.setText(request.withdrawAccount);
                    activity.amountText.setText(request.amount);
                    activity.stateText.setText(request.stepFlagName);
                    activity.explainText.setText(request.stepText);
                }
            } else if ("#FAILURE#$Parameter_Error$".equals(returnFlag)) { // 参数错误
                ToastUtils.showToastText(activity, errorTips);
            } else if ("#FAILURE#$System_Error$".equals(returnFlag))  { // 系统错误
                ToastUtils.showToastText(activity, errorTips);
            } else {
                ToastUtils.showToastText(activity, errorTips);
            }
        } else {
            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }
    }
}
