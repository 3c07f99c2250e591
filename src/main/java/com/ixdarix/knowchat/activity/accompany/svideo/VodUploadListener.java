/*
 * Receives the VOD upload SDK's events for the activity. Success goes straight to publishVideo
 * with the video id and image URL, and failure is shown on the UI thread. Token expiry requests
 * new STS credentials, which StsRefreshCallback feeds back to the upload client. Progress and
 * retry events are ignored.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.ixdarix.knowchat.entity.StsCredentials;

class VodUploadListener implements VODSVideoUploadCallback {

    final SVideoUploadActivity activity;

    VodUploadListener(SVideoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUploadSucceed(String videoId, String imageUrl) {
        // This is called without switching threads, unlike the failure path.
        activity.publishVideo(videoId, imageUrl);
    }

    @Override
    public void onUploadFailed(String videoId, String imageUrl) {
        activity.runOnUiThread(new UploadFailedRunnable(this));
    }

    @Override
    public void onUploadProgress(long uploadedSize, long totalSize) {
    }

    @Override
    public void onSTSTokenExpried() {
        // 重新获取STS凭证后刷新上传令牌
        StsCredentials.getInstance().requestCredentials(activity.activityContext, activity.accountId,
                new StsRefreshCallback(this));
    }

    @Override
    public void onUploadRetry(String videoId, String imageUrl) {
    }

    @Override
    public void onUploadRetryResume() {
    }
}
