/*
 * Handles the server's reply to the publish request made after an upload, and carries the uploaded
 * video id and a title string. It hides the progress overlay and parses the reply. When the flag
 * is "#SUCCESS#", it posts a MemberVideo event on the default EventBus, shows the success state
 * and records a post-video analytics event. Otherwise it shows the server's error text in a toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoReleaseRequest;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class PublishResponseListener implements Response.Listener {

    final SVideoUploadActivity activity;
    final String videoId;
    final String title;

    PublishResponseListener(SVideoUploadActivity activity, String videoId, String title)
    {
        this.activity = activity;
        this.videoId = videoId;
        this.title = title;
    }

    @Override
    public void onResponse(Object response) {
        // Volley delivers the raw body here, and the cast assumes the request produced a String.
        String jsonData = (String) response;
        handleResponse(jsonData);
    }

    public void handleResponse(String jsonData) {
        Logger.info(jsonData);
        BaseResponse videoReleaseResponse = VideoReleaseRequest.parseResponse(jsonData);
        activity.progressLayout.setVisibility(View.GONE);
        if (videoReleaseResponse != null) {
            // This is computed before the flag check but is only shown when the flag is not
            // exactly "#SUCCESS#".
            String error = StringUtils.extractErrorMessage(videoReleaseResponse.returnText);
            if ("#SUCCESS#".equals(videoReleaseResponse.returnFlag)) {
                //上传成功，发送视频事件
                MemberVideo memberVideo = new MemberVideo();
                memberVideo.videoId = videoId;
                memberVideo.videoUrl = title;
                memberVideo.thumbnailUrl = activity.accountId;
                memberVideo.selected = true;
                EventBus.getDefault().post(memberVideo);
                activity.showSubmitSuccess();
                //记录视频发布事件
                AnalyticsTracker.trackPostVideo(activity.videoFrom);
            } else {
                ToastUtils.showToastText(activity.activityContext, error);
            }
        } else {
            // A null parse result gets a generic publish-failed toast instead of any server text.
            ToastUtils.showToastText(activity.activityContext, "发布失败，请重新尝试");
        }
    }

}
