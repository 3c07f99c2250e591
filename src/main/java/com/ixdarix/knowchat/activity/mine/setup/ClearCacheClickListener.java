package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearCacheClickListener implements View.OnClickListener {
    final SetupActivity activity;

    ClearCacheClickListener(SetupActivity activity) {

        this.activity = activity;

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)

    {
        // A new ClearNoticeHistoryTask is created on every click, so each tap starts its own run.
        activity.new ClearNoticeHistoryTask().execute(new Void[0]);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
