/*
 * Click handler that asks NoticePersonActivity to request storage permission, then reports the
 * click to Sensors analytics; what follows belongs to the activity's permission flow.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SecondaryClickListener implements View.OnClickListener {

    private final NoticePersonActivity activity;

    SecondaryClickListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.activity.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
