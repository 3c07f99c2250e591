/*
 * Handles the reply to the release-permission check and decides whether the recording screen stays
 * open. A success flag starts recording setup, a ban flag only shows its message in a dialog, and
 * any other flag or an unparseable reply closes the screen.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.Manifest;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.VideoReleasedPermissionCheckRequest;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class ReleasePermissionResponseListener implements Response.Listener<String> {
    final SVideoRecordActivity activity;
    final VideoReleasedPermissionCheckRequest request;

    ReleasePermissionResponseListener(SVideoRecordActivity activity, VideoReleasedPermissionCheckRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        Logger.info(response);
        activity.loadingView.setVisibility(View.GONE);
        BaseResponse res = VideoReleasedPermissionCheckRequest.parseResponse(response);
        if (res != null) {
            // The message is extracted once, for both failure paths.
            String msg = StringUtils.extractErrorMessage(res.returnText);
            if ("#SUCCESS#".equals(res.returnFlag)) {
                // 读取录音权限
                AnalyticsTracker.trackTranscribeVideoPage();// 埋点跟踪
                // Microphone permission is requested only when isOverMarshmallow() is true; the
                // latest-video loader runs in either case.
                if (PermissionUtils.isOverMarshmallow()) activity.requestRecordPermission(Manifest.permission.RECORD_AUDIO);
                activity.new LatestVideoLoader().execute(new String[0]);
            } else if ("#FAILURE#$Ban_Released$".equals(res.returnFlag)) {
                activity.showMessageDialog(msg);
            } else {
                ToastUtils.showToastText(activity.context, msg);
                activity.finish();
            }
        } else {
            // An unparseable reply shows the busy notice with the request's service code and
            // closes the screen.
            BaseResponse.showServerBusyWithDetail(activity.context, request.serviceCode);
            activity.finish();
        }
    }
}
