/*
 * Click handler for the user-agreement link of the welcome page's consent dialog. It opens the
 * bundled agreement page through the activity, then reports the click to the Sensors Data
 * auto-tracker.
 */
package com.ixdarix.knowchat.group.welcome;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 用户协议点击事件
 */
class AgreementClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    AgreementClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        activity.openUserAgreement();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
