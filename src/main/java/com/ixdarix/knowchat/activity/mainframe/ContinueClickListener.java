/*
 * Negative-button handler of the camera-denied dialog. It reaches through the
 * CameraPermissionCallback to its ProvideFragment and requests audio permission with the same
 * coupon pack, then tracks the click.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContinueClickListener implements View.OnClickListener {
    final CameraPermissionCallback owner;

    ContinueClickListener(CameraPermissionCallback cameraPermissionCallback) {
        this.owner = cameraPermissionCallback;
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        this.owner.owner.requestAudioPermission(this.owner.pack);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
