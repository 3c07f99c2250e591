/*
 * Negative-button handler for the camera permission dialog. It shows the permission-failure toast
 * through the consumer's activity context and then reports the dialog click to the analytics
 * helper without opening any settings.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PermissionDeniedClickListener implements DialogInterface.OnClickListener {
    final ShowPhotoPermissionConsumer consumer;

    PermissionDeniedClickListener(ShowPhotoPermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        ToastUtils.showToast(this.consumer.activity.context, R.string.kc_fail_request_permission);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
