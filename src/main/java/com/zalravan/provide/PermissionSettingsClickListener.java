/*
 * Button handler for the permission-denied dialog that opens the app's system settings, then
 * reports the click to analytics.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class PermissionSettingsClickListener implements View.OnClickListener {
    /**
     * Holds the consumer rather than the activity; the activity's context is read through it on
     * each click.
     */
    final PermissionResultConsumer permissionCallback;

    PermissionSettingsClickListener(PermissionResultConsumer permissionResultConsumer) {
        this.permissionCallback = permissionResultConsumer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        PermissionUtils.openAppSettings(this.permissionCallback.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
