/*
 * Click handler that calls PermissionUtils.openAppSettings with the FreeLeadDialogActivity's
 * context field, then records the click with the Sensors Data auto-tracker.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class LeadCoverClickListener implements View.OnClickListener
{
    final FreeLeadDialogActivity activity;

    LeadCoverClickListener(FreeLeadDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        PermissionUtils.openAppSettings(activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
