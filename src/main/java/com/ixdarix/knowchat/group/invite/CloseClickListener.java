/*
 * Closes the owning MixWithDrawExchActivity when a view is tapped. The click is then reported to
 * the Sensors Data auto-tracking helper, so the tap is still recorded after finish() has been
 * requested.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener {
    private final MixWithDrawExchActivity activity;

    CloseClickListener(MixWithDrawExchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
