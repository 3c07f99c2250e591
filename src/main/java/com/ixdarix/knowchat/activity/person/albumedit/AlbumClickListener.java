/*
 * Gallery option of the picture chooser: it opens the gallery when storage read and write
 * permissions are both already granted, otherwise it asks the activity to show its storage
 * rationale. The chooser dialog is dismissed in either case.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.Manifest;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 相册监听器
 *
 */
class AlbumClickListener implements View.OnClickListener {

    final PersonEditPicsActivity activity;

    AlbumClickListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both permissions are required; holding only one falls through to the rationale.
        if (activity.rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && activity.rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.photoHelper.pickFromGallery();
        } else {
            activity.showStorageRationale();
        }
        activity.picChooseDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
