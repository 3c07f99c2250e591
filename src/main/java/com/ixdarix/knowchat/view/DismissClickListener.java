/*
 * Wraps an optional click listener so that any click also dismisses the dialog held by a
 * CommonDialogBuilder. The click is then reported to the analytics tracker.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/** View.OnClickListener for performing Dismiss action. */
class DismissClickListener implements View.OnClickListener {
    final CommonDialogBuilder dialog;
    final View.OnClickListener listener;

    DismissClickListener(CommonDialogBuilder dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A null listener is allowed, and the click then only dismisses. The wrapped listener runs
        // before dismiss, so it still sees the dialog showing.
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
