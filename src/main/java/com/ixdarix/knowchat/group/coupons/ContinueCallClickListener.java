/*
 * Negative button of the camera-denied dialog. It asks for audio permission for the same coupon
 * even though camera access was denied, reaching both through its CameraPermissionCallback, then
 * reports the click to Sensors Data.
 */
package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContinueCallClickListener implements View.OnClickListener {

    final CameraPermissionCallback outer;

    ContinueCallClickListener(CameraPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        outer.fragment.requestAudioPermission(outer.bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
