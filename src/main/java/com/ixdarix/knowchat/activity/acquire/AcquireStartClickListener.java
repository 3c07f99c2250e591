/*
 * Handles the start button by asking the fragment for camera permission and then reporting the
 * click to the Sensors analytics helper. The tracking call runs only after requestCameraPermission
 * returns.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Listener for the acquiring start button click action.
 */
class AcquireStartClickListener implements View.OnClickListener {
    final AcquireFragment fragment;

    AcquireStartClickListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
