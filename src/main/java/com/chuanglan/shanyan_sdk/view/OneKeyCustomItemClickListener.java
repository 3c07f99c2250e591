/*
 * Click handler for the custom view at a fixed index of ShanYanOneKeyActivity's
 * customViewSettings. It optionally finishes the page, then forwards the click and the context to
 * that entry's callback.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OneKeyCustomItemClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;
    final int index;

    OneKeyCustomItemClickListener(ShanYanOneKeyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // index is captured at construction, so the list must keep its order and size or get()
        // reads another entry or throws.
        if (activity.customViewSettings.get(index).isFinished()) {
            activity.finish();
        }
        if (activity.customViewSettings.get(index).getShanYanCustomInterface() != null) {
            // This still runs after finish() is requested, because finish only schedules teardown.
            activity.customViewSettings.get(index).getShanYanCustomInterface().onClick(activity.context, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
