/*
 * Continue button of the camera-denied dialog: it requests audio permission on the fragment held
 * by the parent consumer, so the flow goes on without camera access. The click is then reported to
 * Sensors analytics.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Click listener for the continue button of the camera permission dialog.
 */
class CameraRetryClickListener implements View.OnClickListener {
    final CameraPermissionConsumer parent;

    CameraRetryClickListener(CameraPermissionConsumer parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        parent.fragment.requestAudioPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
