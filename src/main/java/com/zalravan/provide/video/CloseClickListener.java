/*
 * Closes the owning NimVideoDialerActivity with finish() on click, then reports the click to the
 * analytics SDK's trackViewOnClick.
 */
package com.zalravan.provide.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener{
    final NimVideoDialerActivity activity;
    CloseClickListener(NimVideoDialerActivity activity){this.activity = activity;}


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
