/*
 * Back button handler for the call complaint title bar. It finishes the activity hosting the
 * fragment it was built with, then reports the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.complain.call;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {
    final CallComplainFragment fragment;

    BackClickListener(CallComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // getActivity is dereferenced without a check, so the fragment has to be attached when the
        // click arrives.
        Activity activity = fragment.getActivity();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
