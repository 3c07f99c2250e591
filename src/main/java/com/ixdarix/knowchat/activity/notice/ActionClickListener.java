/*
 * Click handler that asks the host held by the owning CameraPermissionCallback to request audio
 * permission for that callback's call, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActionClickListener implements View.OnClickListener {

    private final CameraPermissionCallback owner;

    ActionClickListener(CameraPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.owner.host.requestAudioPermission(this.owner.call);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
