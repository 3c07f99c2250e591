/*
 * Click listener that asks the recording activity to request the camera permission, then passes
 * the clicked view to SensorsData click tracking.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.Manifest;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 摄像头权限点击监听.
 */
class CameraPermissionClickListener implements View.OnClickListener {
    final SVideoRecordActivity activity;

    CameraPermissionClickListener(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestRecordPermission(Manifest.permission.CAMERA);
        // Tracking runs after the permission request has been started, whatever that request leads
        // to.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
