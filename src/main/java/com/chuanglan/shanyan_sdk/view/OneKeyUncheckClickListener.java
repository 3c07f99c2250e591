/*
 * Dismiss action of the in-page privacy dialog on ShanYanOneKeyActivity. It unticks the checkbox,
 * restores the main content and hides the dialog.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OneKeyUncheckClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;

    OneKeyUncheckClickListener(ShanYanOneKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // This is skipped when the checkbox or the dialog is null; contentLayout is assumed
        // present once both exist.
        if (activity.privacyCheckBox != null && activity.privacyDialog != null) {
            // Listeners fire only if the box was ticked, since setChecked notifies only on a real
            // state change.
            activity.privacyCheckBox.setChecked(false);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.privacyDialog.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
