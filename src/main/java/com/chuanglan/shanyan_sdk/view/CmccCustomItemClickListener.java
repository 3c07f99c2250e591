/*
 * Click handler for the entry at a fixed index of the activity's clickItemConfigs list. It
 * finishes the activity when that entry's finishOnClick is set, then passes the context and the
 * clicked view to its optional clickListener.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CmccCustomItemClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;
    final int index;

    CmccCustomItemClickListener(CmccLoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // index is fixed when the listener is created, so changing the list order or size
        // afterwards makes get() read another entry or throw.
        if (activity.clickItemConfigs.get(index).finishOnClick) {
            activity.finish();
        }
        if (activity.clickItemConfigs.get(index).clickListener != null) {
            activity.clickItemConfigs.get(index).clickListener.onClick(activity.context, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
