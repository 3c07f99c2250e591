/*
 * Click handler that finishes the activity hosting the fragment reached through its
 * ExitClickListener owner, then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.emotion;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener{
    final ExitClickListener owner;

    BackClickListener(ExitClickListener owner) {
        this.owner = owner;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        owner.fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
