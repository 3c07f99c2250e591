/*
 * Forwards a click on another view to the privacy checkbox. performClick toggles the box and runs
 * its own click and checked-change listeners as if it had been tapped directly.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CmccCheckboxProxyClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;

    CmccCheckboxProxyClickListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.privacyCheckBox.performClick();
        // Tracking runs after the forwarded click, so the proxy view is recorded, not the
        // checkbox.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
