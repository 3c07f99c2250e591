/*
 * Single click handler driven by the activity's viewConfig. If finishOnClick is set the activity
 * is finished, then the optional clickListener receives the activity's context and the clicked
 * view.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CmccItemClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;

    CmccItemClickListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // viewConfig itself is not null-checked, so it must be assigned before this listener can
        // fire.
        if (activity.viewConfig.finishOnClick) {
            activity.finish();
        }
        if (activity.viewConfig.clickListener != null) {
            activity.viewConfig.clickListener.onClick(activity.context, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
