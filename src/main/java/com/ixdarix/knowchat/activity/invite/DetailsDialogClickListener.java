/*
 * Dialog button handler on the invite-details screen that opens the app's system settings page
 * through PermissionUtils and then records the button press with Sensors Analytics dialog
 * tracking.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class DetailsDialogClickListener implements DialogInterface.OnClickListener {
    final InviteDetailsActivity activity;

    DetailsDialogClickListener(InviteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.openAppSettings(activity);
        // The which argument identifies the pressed button, so tracking records which choice led
        // to settings.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
