/*
 * Upload button handler for SVideoUploadActivity. A tap asks SVideoManager to finish all the
 * activities registered with it, then records the click with SensorsData analytics.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UploadClickListener implements View.OnClickListener {
    final SVideoUploadActivity activity;

    UploadClickListener(SVideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SVideoManager.getInstance().finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
