/*
 * Click handler for MineAddDialogActivity that performs no action of its own and only reports the
 * click to SensorsData auto-tracking.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PlainClickListener implements View.OnClickListener {
    final MineAddDialogActivity activity;
    PlainClickListener(MineAddDialogActivity activity) {this.activity = activity;}

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This is the whole body, so attaching this listener makes a view clickable and
                // tracked without changing any state.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
