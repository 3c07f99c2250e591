/*
 * Click handler tied to a FreeLeadDialogActivity. It only passes the clicked view to the Sensors
 * Data auto-tracker and has no other effect.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LeadDialogClickListener implements View.OnClickListener
{
    final FreeLeadDialogActivity activity;

    LeadDialogClickListener(FreeLeadDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
