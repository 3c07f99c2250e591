/*
 * Continue button in the camera-denied dialog. It goes on to the record-audio permission request
 * with the callback's two stored values, exactly as the granted path does, and then tracks the
 * click.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PermissionGrantClickListener implements View.OnClickListener {
    final DynamicCameraPermissionCallback owner;

    PermissionGrantClickListener(DynamicCameraPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.owner.owner.requestRecordAudioPermission(this.owner.firstValue, this.owner.secondValue);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
