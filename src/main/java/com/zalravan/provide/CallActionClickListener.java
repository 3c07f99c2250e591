/*
 * Click handler holding its activity: a tap asks that activity to request the record-audio
 * permission, and only after that call returns is the click recorded through the analytics
 * auto-track helper.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CallActionClickListener implements View.OnClickListener {
    final NimIncomingReceivedActivity activity;

    CallActionClickListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        activity.requestRecordAudioPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
