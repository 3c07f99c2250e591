/*
 * Button handler for the record-audio denied dialog. It calls PermissionUtils.openAppSettings with
 * the context of the activity reached through the RecordAudioPermissionCallback, then reports the
 * click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class GoToSettingsClickListener implements View.OnClickListener
{
    final RecordAudioPermissionCallback callback;

    GoToSettingsClickListener(RecordAudioPermissionCallback callback)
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
