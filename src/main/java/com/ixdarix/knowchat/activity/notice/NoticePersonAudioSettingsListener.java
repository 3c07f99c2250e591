/*
 * Button handler for the audio-denied dialog: it opens this app's system settings page through the
 * callback's activity, so the permission can be granted by hand, then logs the click for Sensors
 * Data.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class NoticePersonAudioSettingsListener implements View.OnClickListener {

    final NoticePersonAudioPermissionCallback callback;

    NoticePersonAudioSettingsListener(NoticePersonAudioPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(callback.activity.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
