/*
 * Click handler that closes a ComplaintDialog through its dismiss() and reports the click to
 * Sensors analytics. Unlike ComplainClickListener, it builds no complaint.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DialogDismissClickListener implements View.OnClickListener {
    final ComplaintDialog dialog;

    DialogDismissClickListener(ComplaintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
