/*
 * Click handler that asks the fragment held by its consumer to request the audio permission, whose
 * result goes to AudioPermissionConsumer, then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class StartCallClickListener implements View.OnClickListener {

    final CameraThenAudioPermissionConsumer fragment;

    StartCallClickListener(CameraThenAudioPermissionConsumer consumer) {
        this.fragment = consumer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.fragment.requestAudioPermission();
        // The click is recorded only after requestAudioPermission returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
