/*
 * On click, asks the setup activity to request the paid interval configuration with the argument
 * "a", unless PrefsCache reports the user as white-listed.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class LoginGuardClickListener implements View.OnClickListener {
    final SetupActivity activity;

    LoginGuardClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // White-listed users skip the request, but the click is still tracked.
        if (!PrefsCache.isInWhiteList()) {
            activity.requestPaidIntervalConfig("a");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
