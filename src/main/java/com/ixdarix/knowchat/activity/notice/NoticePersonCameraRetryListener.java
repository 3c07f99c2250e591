/*
 * "Continue" button of the camera-denied dialog: it proceeds to the record-audio permission
 * request without the camera, then logs the click for Sensors Data analytics.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NoticePersonCameraRetryListener implements View.OnClickListener {

    final NoticePersonCameraPermissionCallback callback;

    NoticePersonCameraRetryListener(NoticePersonCameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        callback.activity.requestRecordPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
