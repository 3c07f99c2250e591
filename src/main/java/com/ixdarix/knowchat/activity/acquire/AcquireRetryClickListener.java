/*
 * Handles the retry button by going straight to the fragment's audio permission request, unlike
 * the start button, which asks for the camera. The click is reported to the Sensors analytics
 * helper afterwards.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Listener for retry acquire button in the acquire fragment.
 */
class AcquireRetryClickListener implements View.OnClickListener {
    final AcquireFragment fragment;

    AcquireRetryClickListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestAudioPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
