/*
 * Click handler for the gallery option of the photo dialog. With both storage read and write
 * permissions granted it opens the gallery picker; otherwise it shows the storage permission
 * dialog. In either case the photo dialog is dismissed before the click is reported to the Sensors
 * analytics helper.
 */
package com.ixdarix.knowchat.activity.person;

import android.Manifest;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonInfoAlbumClickListener implements View.OnClickListener {

    final PersonInfoEditActivity activity;
    PersonInfoAlbumClickListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (activity.rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)&& activity.rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.photoPicker.pickFromGallery();
        } else {
            activity.showStoragePermissionDialog();
        }
        activity.photoDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
