/*
 * "Go to settings" button of the camera-denied dialog: it opens this app's system settings page
 * through the callback's activity, then logs the click for Sensors Data analytics.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class NoticePersonPermissionSettingsListener implements View.OnClickListener {

    final NoticePersonCameraPermissionCallback callback;

    NoticePersonPermissionSettingsListener(NoticePersonCameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(callback.activity.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
