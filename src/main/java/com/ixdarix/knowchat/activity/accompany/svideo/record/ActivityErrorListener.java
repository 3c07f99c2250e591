/*
 * Handles a failed permission-check request for the recording screen. It hides the activity's
 * loading view and shows the Volley error, prefixed with the request's service code, then finishes
 * the activity.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.VideoReleasedPermissionCheckRequest;

class ActivityErrorListener implements Response.ErrorListener {

    final SVideoRecordActivity activity;
    final VideoReleasedPermissionCheckRequest info;

    ActivityErrorListener(SVideoRecordActivity activity, VideoReleasedPermissionCheckRequest info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);

        BaseResponse.showVolleyErrorWithPrefix(activity.context, info.serviceCode, error);

        activity.finish();
    }
}
