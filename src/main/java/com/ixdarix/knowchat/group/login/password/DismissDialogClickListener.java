/*
 * Click handler for the agreement dialog's disagree button. Declining calls ActivityStack's
 * finishAll to close the tracked activities, and then the click is reported to Sensors Data
 * analytics.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.ActivityStack;

class DismissDialogClickListener implements View.OnClickListener {

    final PasswordLoginFragment host;

    DismissDialogClickListener(PasswordLoginFragment host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ActivityStack.getInstance().finishAll();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
