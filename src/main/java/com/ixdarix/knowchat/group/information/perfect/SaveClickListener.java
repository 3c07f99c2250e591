/*
 * Save-button handler for the profile-completion screen: it calls the fragment's requestLocation,
 * then records the click for analytics.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SaveClickListener implements View.OnClickListener {
    final PerfectInfoFragment host;
    SaveClickListener(PerfectInfoFragment host){
        this.host = host;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.requestLocation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
