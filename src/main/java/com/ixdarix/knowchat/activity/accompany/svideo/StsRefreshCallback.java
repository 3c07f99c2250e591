/*
 * Answers the credential refresh that starts when the upload token expires. On success it hands
 * fresh STS values to the running upload client; on failure it hides the progress overlay and
 * shows a publish-failed toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.StsCredentials;
import com.ixdarix.knowchat.utils.ToastUtils;

class StsRefreshCallback implements StsCredentials.StsCallback {

    final VodUploadListener callback;

    StsRefreshCallback(VodUploadListener callback)
    {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // The values are read from static ServerConfig fields, so those must already be filled
        // when onSuccess fires.
        callback.activity.uploadClient.refreshSTSToken(ServerConfig.stsAccessKeyId, ServerConfig.stsAccessKeySecret,
                ServerConfig.stsSecurityToken, ServerConfig.stsExpiration);
    }

    @Override
    public void onFailure() {
        callback.activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToastText(callback.activity.activityContext, "发布失败，请重新尝试");
    }
}
