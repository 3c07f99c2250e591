/*
 * Click handler for AudioCallingFragment views that reports the tap to SensorsData and otherwise
 * leaves the fragment and call state untouched.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 仅上报埋点点击，不执行额外逻辑
 */
class TrackOnlyClickListener implements View.OnClickListener {final AudioCallingFragment owner;TrackOnlyClickListener(AudioCallingFragment owner) {this.owner = owner; }
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
