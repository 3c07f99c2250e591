/*
 * Dialog button handler that opens the app's system settings screen for the red packet activity,
 * whatever button index i is, and then logs the dialog click to the Sensors Data tracker.
 */
package com.zalravan.common;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class DialogExitListener implements DialogInterface.OnClickListener {
    final RedPacketActivity activity;

    DialogExitListener(RedPacketActivity redpacketactivity) {
        activity = redpacketactivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        AppSettingsUtils.PermissionUtils.openAppSettings(activity);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface,i);
    }
}
