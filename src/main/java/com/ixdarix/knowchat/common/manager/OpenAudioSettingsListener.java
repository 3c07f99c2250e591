/*
 * Single-button handler of the audio-denied dialog in CallPermissionHelper. It opens the app's
 * settings screen through PermissionUtils using the helper's activity, where the permission can be
 * changed, then logs the click to SensorsData.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class OpenAudioSettingsListener implements View.OnClickListener {
    final CallPermissionHelper outer;

    OpenAudioSettingsListener(CallPermissionHelper helper) {
        this.outer = helper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(outer.activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
