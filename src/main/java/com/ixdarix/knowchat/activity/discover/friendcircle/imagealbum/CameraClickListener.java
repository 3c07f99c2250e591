/*
 * Click listener that asks the owning photo-picker activity for camera permission, then reports
 * the click to the Sensors Data analytics helper so the tap is tracked after the activity has
 * handled it.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CameraClickListener implements View.OnClickListener {
    final DynamicShowAllPhotoActivity activity;

    CameraClickListener(DynamicShowAllPhotoActivity dynamicShowAllPhotoActivity) {
        this.activity = dynamicShowAllPhotoActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.activity.requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
