/*
 * Passes a tap to the fragment's login option handler with option 2, and reports the click to the
 * analytics auto-tracker.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ModeTwoClickListener implements View.OnClickListener {

    final FastLoginFragment view;

    ModeTwoClickListener(FastLoginFragment view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        view.handleLoginOption(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
