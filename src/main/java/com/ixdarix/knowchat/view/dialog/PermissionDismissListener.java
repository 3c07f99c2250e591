/*
 * Wraps an optional click listener for the permission dialog's buttons: the listener runs first,
 * then the dialog's inner Dialog is always dismissed, which in turn fires the dialog's dismiss
 * callback.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PermissionDismissListener implements View.OnClickListener {

    final PermissionDialog dialog;
    final View.OnClickListener listener;

    PermissionDismissListener(PermissionDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With a null listener the click only dismisses.
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
