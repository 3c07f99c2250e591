package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Blacklist option of the complaint dialog. The callback is optional; the dialog closes either way.
 */
class ActionDialogConfirmListener implements View.OnClickListener {

    final ComplaintDialog dialog;

    ActionDialogConfirmListener(ComplaintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.complaintCallback != null) {
            // The callback runs before dismiss(), so it runs while the dialog is still showing.
            dialog.complaintCallback.onAction();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
