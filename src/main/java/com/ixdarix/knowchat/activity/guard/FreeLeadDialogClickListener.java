/*
 * Click handler for FreeLeadDialogActivity that calls disableButtonsAndFlip on the activity and
 * then records the click with the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FreeLeadDialogClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.disableButtonsAndFlip();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    final FreeLeadDialogActivity activity;
    FreeLeadDialogClickListener(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }
}
