/*
 * Click handler that only triggers the VIP fragment's loadPackages and then reports the click to
 * the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VipPackageSubmitClickListener implements View.OnClickListener{
    final VipPackageBaseFragment fragment;

    VipPackageSubmitClickListener(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.loadPackages();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
