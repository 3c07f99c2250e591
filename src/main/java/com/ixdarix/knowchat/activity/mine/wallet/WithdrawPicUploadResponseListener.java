/*
 * Continues a withdraw after the picture upload. With a non-empty base URL it submits either a
 * WeChat withdraw or a certificate upload, chosen by the activity's withdrawType. Otherwise it
 * re-enables the confirm button and toasts an upload failure.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawPicUploadResponseListener implements FileUploader.ResultCallback<QueryUrl> {

    private final WithdrawUploadPicActivity activity;

    WithdrawPicUploadResponseListener(WithdrawUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(QueryUrl response) {
        activity.progressRing.setVisibility(View.GONE);
        if (response != null) {
            if (StringUtils.isNotEmpty(response.getBaseUrl())) {
                // Any withdrawType other than exactly WeChat, including null, takes the
                // certificate upload path.
                if ("WeChat".equals(activity.withdrawType)) {
                    activity.submitWithdraw(response.getBaseUrl());
                } else {
                    activity.submitCertUpload(response.getBaseUrl());
                }
            } else {
                // Re-enabling here lets the user retry after either failure.
                activity.confirmButton.setClickable(true);
                ToastUtils.showToastText(activity.context, activity.getString(R.string.kc_pic_upload_fail));
            }
        } else {
            activity.confirmButton.setClickable(true);
            ToastUtils.showToast(activity.context, R.string.kc_pic_upload_fail);
        }
    }
}
