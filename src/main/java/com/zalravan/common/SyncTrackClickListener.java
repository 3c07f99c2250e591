/*
 * Click handler for VideoCallingFragment views that only reports the click to SensorsData, with no
 * other effect on the fragment.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 上报埋点
 */
class SyncTrackClickListener implements View.OnClickListener {final VideoCallingFragment owner;SyncTrackClickListener(VideoCallingFragment owner) {this.owner = owner; }
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
