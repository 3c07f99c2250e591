/*
 * Click handler for the privacy-policy link of the consent dialog. It opens the bundled privacy
 * page through the activity, then reports the click to the Sensors Data auto-tracker.
 */
package com.ixdarix.knowchat.group.welcome;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 隐私条款点击事件
 */
class PrivacyClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    PrivacyClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        activity.openPrivacyPolicy();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
