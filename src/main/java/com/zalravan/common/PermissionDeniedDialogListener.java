/*
 * Dialog button handler for the red packet activity. For any button index i, it shows the
 * kc_fail_request_permission string as a toast and then logs the dialog click to Sensors Data.
 */
package com.zalravan.common;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class PermissionDeniedDialogListener implements DialogInterface.OnClickListener {
    final RedPacketActivity activity;

    PermissionDeniedDialogListener(RedPacketActivity redpacketactivity) {
        activity = redpacketactivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        ToastUtils.showToast(activity, R.string.kc_fail_request_permission);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface,i);
    }

}
