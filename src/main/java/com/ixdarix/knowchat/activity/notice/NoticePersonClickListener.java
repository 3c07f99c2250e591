/*
 * Click handler that starts the permission chain, camera first and then audio through the camera
 * callback, before the activity's send request runs; the click is tracked afterwards.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NoticePersonClickListener implements View.OnClickListener {

    final NoticePersonActivity activity;

    NoticePersonClickListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
