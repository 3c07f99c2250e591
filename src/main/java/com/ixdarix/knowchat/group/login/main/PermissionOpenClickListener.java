/*
 * Click listener that passes FastLoginActivity's loginStateAction field to
 * handleStoragePermission, reading the field at click time rather than when the listener is built,
 * then logs the click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PermissionOpenClickListener implements View.OnClickListener {

    final FastLoginActivity activity;

    PermissionOpenClickListener(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.handleStoragePermission(activity.loginStateAction);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
