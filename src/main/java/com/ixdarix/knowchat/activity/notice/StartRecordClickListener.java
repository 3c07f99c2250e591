/*
 * Open-button handler of the explanatory permission dialog from requestAudioPermission. It makes
 * the system RECORD_AUDIO request through the fragment, then reports the click to the analytics
 * helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class StartRecordClickListener implements View.OnClickListener {
    final AudioRecordFragment owner;

    StartRecordClickListener(AudioRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.startRecordingWithPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
