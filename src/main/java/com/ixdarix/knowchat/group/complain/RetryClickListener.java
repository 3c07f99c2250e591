/*
 * Handles the retry button on the load-error view: it asks the fragment to load the complaint
 * types again, then reports the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.complain;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 投诉与举报加载类型失败--点击重试
 */

class RetryClickListener implements View.OnClickListener{

    final BaseComplainFragment fragment;

    RetryClickListener(BaseComplainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The reload runs before the tracking call, so the click is recorded after the load
        // request has been issued.
        fragment.loadComplainTypes();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
