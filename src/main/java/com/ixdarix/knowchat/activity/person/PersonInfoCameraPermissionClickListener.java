/*
 * Click handler for the camera option of the photo dialog. If the CAMERA permission is already
 * granted it calls requestCameraPermission; otherwise it shows the camera permission dialog. The
 * photo dialog is dismissed in both cases, and then the click is tracked.
 */
package com.ixdarix.knowchat.activity.person;

import android.Manifest;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonInfoCameraPermissionClickListener implements View.OnClickListener {
    final PersonInfoEditActivity activity;
    PersonInfoCameraPermissionClickListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (activity.rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            activity.requestCameraPermission();
        } else {
            activity.showCameraPermissionDialog();
        }
        activity.photoDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
