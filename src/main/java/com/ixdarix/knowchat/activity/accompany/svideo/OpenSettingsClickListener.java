/*
 * Button handler for the permission-denied dialog built by DialPermissionCallback. A tap opens
 * this app's system settings page, using the fragment context reached through the callback's
 * owner, and then reports the click to SensorsData analytics.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class OpenSettingsClickListener implements View.OnClickListener {
    final DialPermissionCallback owner;

    OpenSettingsClickListener(DialPermissionCallback dialPermissionCallback) {
        this.owner = dialPermissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        AppSettingsUtils.PermissionUtils.openAppSettings(owner.owner.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
