/*
 * Left-button handler for the title bar: a click finishes the KcTitleActivity it was built with,
 * then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.base;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TitleBackClickListener implements View.OnClickListener {
    final KcTitleActivity activity;

    TitleBackClickListener(KcTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
