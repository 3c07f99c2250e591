/*
 * Back button handler for the normal complaint title bar. It finishes the activity hosting its
 * fragment and then reports the click to the Sensors Data helper; the fragment must be attached.
 */
package com.ixdarix.knowchat.group.complain.normal;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {
    final NormalComplainFragment fragment;

    BackClickListener(NormalComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
