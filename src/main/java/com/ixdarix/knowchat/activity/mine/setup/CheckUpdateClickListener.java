/*
 * A click handler that asks SetupActivity to request its paid interval config with the argument
 * "v", but only for users outside the white list. Every click is still reported to analytics.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class CheckUpdateClickListener implements View.OnClickListener {
    final SetupActivity activity;

    CheckUpdateClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)

    {
        if (!PrefsCache.isInWhiteList()) {

            activity.requestPaidIntervalConfig("v");

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
