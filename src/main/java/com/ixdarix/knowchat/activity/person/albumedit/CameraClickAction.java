/*
 * Forwards a click to the activity's camera permission request, then records the click for
 * analytics.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 拍照点击监听器
 *
 */
class CameraClickAction implements View.OnClickListener {

    final PersonEditPicsActivity activity;

    CameraClickAction(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taking the photo is left to the permission flow; this listener never calls the photo
        // helper itself.
        activity.requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
