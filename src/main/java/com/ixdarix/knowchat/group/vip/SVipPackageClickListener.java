/*
 * Click handler that asks the fragment to load its package configuration again, then reports the
 * click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SVipPackageClickListener implements View.OnClickListener{
    final SVipPackageBaseFragment fragment;

    SVipPackageClickListener(SVipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.loadPackageConfig();
        // Tracking runs after loadPackageConfig returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
