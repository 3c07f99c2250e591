/*
 * Empties the fragment's phone input when it holds text, and reports the click to the analytics
 * auto-tracker.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearInputClickListener implements View.OnClickListener {

    final MainLoginFragment view;

    ClearInputClickListener(MainLoginFragment view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The length check skips setText on an already empty field, so a no-op clear fires no
        // text-change callbacks.
        if (view.phoneInput.getText().toString().length() > 0)
            view.phoneInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
