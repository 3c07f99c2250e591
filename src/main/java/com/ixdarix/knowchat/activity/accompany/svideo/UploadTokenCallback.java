/*
 * Answers the first STS credential request of an upload. On success it starts the upload with
 * those credentials; on failure it hides the progress overlay and shows a publish-failed toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.StsCredentials;
import com.ixdarix.knowchat.utils.ToastUtils;

class UploadTokenCallback implements StsCredentials.StsCallback {

    final SVideoUploadActivity activity;

    UploadTokenCallback(SVideoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Unlike the refresh path, this also passes the request id; every value is read from
        // static ServerConfig fields.
        activity.uploadWithCredentials(ServerConfig.stsAccessKeyId, ServerConfig.stsAccessKeySecret,
                ServerConfig.stsSecurityToken, ServerConfig.stsExpiration, ServerConfig.stsRequestId);
    }

    @Override
    public void onFailure() {
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToastText(activity.activityContext, "发布失败，请重新尝试");
    }

}
