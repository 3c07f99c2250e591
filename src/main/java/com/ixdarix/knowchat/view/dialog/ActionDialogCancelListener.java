package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Delete option of the complaint dialog. The callback is optional; the dialog closes either way.
 */
class ActionDialogCancelListener implements View.OnClickListener {

    final ComplaintDialog dialog;

    ActionDialogCancelListener(ComplaintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.blacklistCallback != null) {
            // The callback runs before dismiss(), while the dialog is still showing.
            dialog.blacklistCallback.onAction();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
