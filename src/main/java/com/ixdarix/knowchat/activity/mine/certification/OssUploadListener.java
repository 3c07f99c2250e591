/*
 * Upload result callback for PhotoCertificationUploadPicActivity: it hides the progress ring, then
 * passes a non-empty base URL from the QueryUrl to the activity's uploadCertification.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 上传图片回调
 */
class OssUploadListener implements FileUploader.ResultCallback<QueryUrl> {
    final PhotoCertificationUploadPicActivity activity;

    OssUploadListener(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(QueryUrl result) {
        activity.progressRing.setVisibility(View.GONE);
        // A null result only hides the ring, with no message. An empty base URL shows a toast
        // instead of calling uploadCertification.
        if(result != null) {
            if(StringUtils.isNotEmpty(result.getBaseUrl())) {    // 上传成功
                activity.uploadCertification(result.getBaseUrl());
            }else{  // 服务器返回地址为空
                ToastUtils.showToastText(activity.context, "服务器返回地址为空");
            }
        }

    }
}
