/*
 * Clears a LoginEditView's inputEdit when its clear control is clicked, then reports the click to
 * analytics.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LoginClearTextClickListener implements View.OnClickListener {
    final LoginEditView editView;

    LoginClearTextClickListener(LoginEditView loginEditView) {
        this.editView = loginEditView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Setting empty text also notifies any TextWatcher attached to inputEdit.
        this.editView.inputEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
