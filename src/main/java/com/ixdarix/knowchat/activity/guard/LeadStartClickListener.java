/*
 * Start button handler. It calls disableButtonsAndFlip on the FreeLeadDialogActivity, then records
 * the click with the Sensors Data auto-tracker.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LeadStartClickListener implements View.OnClickListener
{
    final FreeLeadDialogActivity activity;

    LeadStartClickListener(FreeLeadDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        activity.disableButtonsAndFlip();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
