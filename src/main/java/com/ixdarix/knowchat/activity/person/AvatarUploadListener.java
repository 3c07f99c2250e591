/*
 * Receives the result of an avatar file upload. It always hides the activity's loading view first.
 * When the result has a non-empty base URL, it passes the three URLs built from that result to
 * updateAddress; otherwise it shows an upload-failure toast.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class AvatarUploadListener implements FileUploader.ResultCallback<QueryUrl> {

    final PersonInfoEditActivity activity;
    AvatarUploadListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onResponse(QueryUrl result) {
        activity.loadingView.setVisibility(View.GONE);
        // A null result changes nothing except hiding the loading view.
        if (result != null) {
            if (StringUtils.isNotEmpty(result.getBaseUrl())) {
                activity.updateAddress(result.buildPrimaryUrl(), result.buildSecondaryUrl(), result.buildTertiaryUrl());
            } else {
                ToastUtils.showToastText(activity.context, "用户头像上传失败");
            }
        }
    }
}
