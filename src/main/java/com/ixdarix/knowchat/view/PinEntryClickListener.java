/*
 * Moves the caret of a PinEntryEditText to the end on every tap. It then forwards the click to the
 * view's own listener, if one is set, and reports it to the analytics tracker.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PinEntryClickListener implements View.OnClickListener {
    final PinEntryEditText view;

    PinEntryClickListener(PinEntryEditText view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With the caret always at the end, typing appends whatever spot was tapped.
        view.setSelection(view.getText().length());
        if (view.clickListener != null) {
            view.clickListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
