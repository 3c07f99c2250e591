/*
 * Receives the upload result and, when it carries a non-empty base URL, hands that URL to the
 * activity's setMainPhoto; an empty URL shows an upload-failure toast instead.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 上传结果响应监听
 *
 */
class OssUploadResponseListener implements FileUploader.ResultCallback<QueryUrl> {

    final PersonEditPicsActivity activity;

    OssUploadResponseListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(QueryUrl queryUrl) {
        // The loader is hidden before any check, so it disappears even when queryUrl is null, a
        // case that otherwise shows no message.
        activity.loadingView.setVisibility(View.GONE);
        if (queryUrl != null) {
            if (StringUtils.isNotEmpty(queryUrl.getBaseUrl())) {
                activity.setMainPhoto(queryUrl.getBaseUrl());
            } else {
                ToastUtils.showToastText(activity.context, "相册图片上传失败");
            }
        }
    }
}
