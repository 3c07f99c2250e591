/*
 * Handles the continue-call button of the fragment's camera-denied dialog. It asks for the audio
 * permission for the same album, so the call goes on without the camera, then records the click
 * with the analytics helper.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FragmentContinueCallListener implements View.OnClickListener {

    final FragmentCameraPermissionCallback permissionCallback;

    FragmentContinueCallListener(FragmentCameraPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        permissionCallback.fragment.requestAudioPermission(permissionCallback.album);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
