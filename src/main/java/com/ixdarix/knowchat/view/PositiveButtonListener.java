/*
 * Click handler for the builder's positive button, in the same order as the negative one: the
 * caller's listener if given, then dismissing the builder's dialog, which triggers its
 * DismissCallback, then the analytics click report.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PositiveButtonListener implements View.OnClickListener {

    final CommonDialogBuilder builder;
    final View.OnClickListener listener;

    PositiveButtonListener(final CommonDialogBuilder builder,
                                  final View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A null listener is allowed, and the dialog is still dismissed.
        if (listener != null)
            listener.onClick(v);
        builder.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
