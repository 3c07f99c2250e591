/*
 * Click handler for the retry button of the camera-denied dialog. It reruns the audio permission
 * request with the fragment and album held by the callback that built the dialog, then reports the
 * click to analytics.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AlbumRetryClickListener implements View.OnClickListener {
    final CameraPermissionCallback permissionCallback;

    AlbumRetryClickListener(CameraPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both values are read through the callback, so they are the ones fixed when that callback
        // was created for this album.
        permissionCallback.fragment.requestAudioPermission(permissionCallback.album);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
