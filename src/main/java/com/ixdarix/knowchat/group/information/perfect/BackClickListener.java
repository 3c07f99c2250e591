/*
 * Click handler for the back button: it finishes the activity that hosts the given fragment, then
 * reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class BackClickListener implements View.OnClickListener {

    final PerfectInfoFragment activity;

    BackClickListener(PerfectInfoFragment activity){
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
