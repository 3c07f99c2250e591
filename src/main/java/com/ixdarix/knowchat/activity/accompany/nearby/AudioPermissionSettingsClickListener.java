/*
 * Click handler that opens the app's system settings page, using the context of the fragment
 * reached through its AudioPermissionCallback owner. It then reports the click to Sensors
 * Analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class AudioPermissionSettingsClickListener implements View.OnClickListener {

    final AudioPermissionCallback owner;

    AudioPermissionSettingsClickListener(AudioPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(owner.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
