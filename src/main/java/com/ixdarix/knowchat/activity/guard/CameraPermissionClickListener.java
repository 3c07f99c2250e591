/*
 * Click handler that starts the record-audio permission request on the activity held by a
 * CameraPermissionCallback, then reports the click to the Sensors Data auto-tracker.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CameraPermissionClickListener implements View.OnClickListener
{
    final CameraPermissionCallback callback;

    CameraPermissionClickListener(CameraPermissionCallback callback)
    {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        callback.activity.requestAudioPermission();
        // Tracking runs after the request starts, so it is skipped if requestAudioPermission
        // throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
