/*
 * Handles taps on the remark-name dialog's close icon: it dismisses the dialog without reading or
 * reporting any input, then records the click with the Sensors analytics helper.
 */
package com.ixdarix.knowchat.group.remarkname;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseDialogListener implements View.OnClickListener {

    final RemarkNameDialog dialog;

    CloseDialogListener(RemarkNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
