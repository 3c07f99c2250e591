/*
 * Passes a tap to the fragment's login option handler with option 1, and reports the click to the
 * analytics auto-tracker.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ModeOneClickListener implements View.OnClickListener {

    final FastLoginFragment view;

    ModeOneClickListener(FastLoginFragment view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        view.handleLoginOption(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
