/*
 * Click handler that starts the permission flow at the audio step with its two stored strings,
 * skipping the camera request that SecondActionClickListener begins with, and then reports the
 * click to the analytics tracker.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FirstActionClickListener implements View.OnClickListener {
    final SVideoPlayFragment fragment;

    final String firstArg;
    final String secondArg;

    FirstActionClickListener(SVideoPlayFragment fragment, String firstArg, String secondArg){
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        fragment.requestAudioPermission(firstArg,secondArg);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
