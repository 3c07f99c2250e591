/*
 * Click handler for the single button of the permission-denied dialog. It opens this app's system
 * settings page using the context of the fragment behind the callback, then reports the click to
 * the analytics auto-tracker.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class GotoSettingsClickListener implements View.OnClickListener {
    final PermissionResultCallback callback;

    GotoSettingsClickListener(PermissionResultCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppSettingsUtils.PermissionUtils.openAppSettings(callback.host.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
