/*
 * Runs an optional caller listener, then always dismisses the general dialog's inner Dialog, so a
 * button closes the dialog whether or not a listener is given.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DismissAfterClickListener implements View.OnClickListener {

    final GeneralSelfDialog dialog;
    final View.OnClickListener listener;

    DismissAfterClickListener(GeneralSelfDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener runs before dismissal, so it can still read the dialog's state.
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
