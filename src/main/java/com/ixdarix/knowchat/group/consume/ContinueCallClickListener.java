/*
 * Button listener for the camera-denied dialog. It goes on to the audio permission request with
 * the same fragment and config, leaving camera permission ungranted, and then tracks the click.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContinueCallClickListener implements View.OnClickListener {

    final PermissionResultConsumer consumer;

    ContinueCallClickListener(PermissionResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        consumer.fragment.checkAudioPermission(consumer.config);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
