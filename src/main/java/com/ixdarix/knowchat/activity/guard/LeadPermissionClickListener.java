/*
 * Click handler that calls PermissionUtils.openAppSettings with the context of the activity held
 * by a CameraPermissionCallback, then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class LeadPermissionClickListener implements View.OnClickListener
{
    final CameraPermissionCallback callback;

    LeadPermissionClickListener(CameraPermissionCallback callback)
    {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        PermissionUtils.openAppSettings(callback.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
