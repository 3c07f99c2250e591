/*
 * Click handler that asks NoticePersonActivity to request the record permission, then reports the
 * click to Sensors analytics; this listener does nothing else.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SubmitClickListener implements View.OnClickListener {

    private final NoticePersonActivity activity;

    SubmitClickListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.activity.requestRecordPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
