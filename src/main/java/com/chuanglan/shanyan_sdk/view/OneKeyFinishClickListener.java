/*
 * Click handler driven by the activity's viewConfig. It finishes the page when finishOnClick is
 * set, then passes the context and the clicked view to the optional clickListener.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OneKeyFinishClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;

    OneKeyFinishClickListener(ShanYanOneKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // viewConfig is dereferenced without a null check, so it must be set before the listener
        // is attached.
        if (activity.viewConfig.finishOnClick) {
            activity.finish();
        }
        if (activity.viewConfig.clickListener != null) {
            activity.viewConfig.clickListener.onClick(activity.context, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
