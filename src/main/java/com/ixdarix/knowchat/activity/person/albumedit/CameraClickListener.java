/*
 * Camera option of the picture chooser: with camera permission already granted it calls the
 * activity's camera permission request, otherwise it shows the camera rationale. It dismisses the
 * chooser dialog either way.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.Manifest;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 拍照监听器
 *
 */
class CameraClickListener implements View.OnClickListener {

    final PersonEditPicsActivity activity;

    CameraClickListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (activity.rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            activity.requestCameraPermission();
        } else {
            activity.showCameraRationale();
        }
        // Dismissal runs after both branches, so the chooser closes even when only the rationale
        // is shown.
        activity.picChooseDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
