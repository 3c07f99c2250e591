/*
 * Handles the server's answer to the video release permission check for SVideoReleaseActivity. The
 * raw response is parsed with VideoReleasedPermissionCheckRequest.parseResponse, and the progress
 * layout is hidden before branching on returnFlag.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.VideoReleasedPermissionCheckRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ReleaseResponseListener implements Response.Listener<String> {
    final SVideoReleaseActivity activity;


    ReleaseResponseListener(SVideoReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleReleaseResponse(response);
    }

    public void handleReleaseResponse(String response) {
        BaseResponse baseResponse = VideoReleasedPermissionCheckRequest.parseResponse(response);

        activity.progressLayout.setVisibility(View.GONE);
        if (baseResponse != null) {
            String returnText = StringUtils.extractErrorMessage(baseResponse.returnText);
            // "#SUCCESS#" enables the upload button and keeps the screen open. The ban flag shows
            // returnText in a message dialog and also keeps the screen open. Any other flag toasts
            // returnText and finishes the activity.
            if ("#SUCCESS#".equals(baseResponse.returnFlag)) {
                activity.uploadButton.setEnabled(true);
            } else if("#FAILURE#$Ban_Released$".equals(baseResponse.returnFlag)) {

                activity.showMessageDialog(returnText);

            } else {
                ToastUtils.showToastText(activity.context, returnText);
                activity.finish();
            }

        } else {
            // When parseResponse returns null, the screen closes without any message.
            activity.finish();
        }
    }
}
