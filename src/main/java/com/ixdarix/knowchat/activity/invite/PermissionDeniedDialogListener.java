/*
 * Dialog button handler on the invite-details screen that only shows a permission-failed toast and
 * then records the press with Sensors Analytics dialog tracking.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PermissionDeniedDialogListener implements DialogInterface.OnClickListener {
    /**
     * The activity used as the toast's context.
     */
    final InviteDetailsActivity activity;

    PermissionDeniedDialogListener(InviteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        ToastUtils.showToast(activity, R.string.kc_fail_request_permission);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
