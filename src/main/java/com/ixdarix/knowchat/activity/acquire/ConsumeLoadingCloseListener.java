/*
 * Closes the consume loading screen by finishing its activity and then reports the click to the
 * Sensors analytics helper. No exit transition is overridden here, unlike the animation-end path.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Listener for closing the consume loading activity.
 */
class ConsumeLoadingCloseListener implements View.OnClickListener {
    final ConsumeLoadingActivity activity;

    ConsumeLoadingCloseListener(ConsumeLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
