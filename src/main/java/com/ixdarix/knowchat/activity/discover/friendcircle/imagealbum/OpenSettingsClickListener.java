/*
 * Positive-button handler for the camera permission dialog. It opens this app's system settings
 * page through the consumer's activity context and then reports the dialog click to the analytics
 * helper.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final ShowPhotoPermissionConsumer consumer;

    OpenSettingsClickListener(ShowPhotoPermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionUtils.openAppSettings(this.consumer.activity.context);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
