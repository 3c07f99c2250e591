/*
 * Click handler that only finishes the dialer activity and reports the click to the analytics
 * helper; no hang-up or status report happens here.
 */
package com.zalravan.provide.audio;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FinishOnClickListener implements View.OnClickListener {
    final NimAudioDialerActivity activity;

    FinishOnClickListener(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
