/*
 * Click handler for the builder's negative button. It runs the caller's listener when one was
 * given, then dismisses the builder's dialog, which also reaches its DismissCallback, and finally
 * reports the click to analytics.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NegativeButtonListener implements View.OnClickListener {

    final CommonDialogBuilder builder;
    final View.OnClickListener listener;

    NegativeButtonListener(final CommonDialogBuilder builder,
                                  final View.OnClickListener listener) {
        //创建实例时的参数
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (listener != null)
            listener.onClick(v);
        // Dismissal comes after the caller's listener, so that listener runs while the dialog is
        // still open but cannot keep it open.
        builder.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
