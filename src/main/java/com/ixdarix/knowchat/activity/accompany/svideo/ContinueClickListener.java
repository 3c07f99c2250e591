/*
 * Continue button of the camera-denied dialog: it proceeds to the audio permission request with
 * the consumer's stored strings even though camera access was refused, then reports the click to
 * the analytics tracker.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContinueClickListener implements View.OnClickListener {
    final CameraPermissionConsumer consumer;

    ContinueClickListener(CameraPermissionConsumer consumer){
        this.consumer = consumer;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        consumer.fragment.requestAudioPermission(consumer.firstArg,consumer.secondArg);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
