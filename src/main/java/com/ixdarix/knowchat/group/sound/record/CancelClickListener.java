/*
 * Handles clicks on the title's left icon. It forwards them to the record fragment's back handling
 * instead of finishing the activity, then reports the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 取消
class CancelClickListener implements View.OnClickListener {

    final SoundRecordActivity activity;

    CancelClickListener(SoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.recordFragment.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
