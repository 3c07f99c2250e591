/*
 * Dismiss action of the in-page privacy dialog on CmccLoginActivity. It unticks the checkbox,
 * shows the main content again and hides the dialog.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CmccUncheckClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;

    CmccUncheckClickListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Does nothing when the checkbox or dialog was never created; contentLayout is not checked
        // separately.
        if (activity.privacyCheckBox != null && activity.privacyDialog != null) {
            // setChecked only notifies checked-change listeners when the state actually changes.
            activity.privacyCheckBox.setChecked(false);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.privacyDialog.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
