/*
 * Wraps an optional click listener so that a button of the general dialog runs it first and then
 * always closes the underlying dialog.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConfirmDismissListener implements View.OnClickListener {

    final GeneralSelfDialog dialog;
    final View.OnClickListener listener;

    ConfirmDismissListener(GeneralSelfDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A null listener is allowed; the click then only closes the dialog.
        if (listener != null) {
            listener.onClick(v);
        }
        // The close goes through the wrapped Dialog field, after the listener has run.
        dialog.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
