/*
 * Accept action of the in-page privacy dialog on ShanYanOneKeyActivity. It ticks the checkbox,
 * hides the dialog and shows the main content.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OneKeyCheckClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;

    OneKeyCheckClickListener(ShanYanOneKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // This is skipped entirely when either the checkbox or the dialog view is null.
        if (activity.privacyCheckBox != null && activity.privacyDialog != null) {
            // If the box was unticked, this runs any registered checked-change listener; if it was
            // already ticked, no listener is notified.
            activity.privacyCheckBox.setChecked(true);
            activity.privacyDialog.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
