/*
 * Click handler for the first payment option. It stores payWay 1 on the fragment, lets
 * switchPayWay update the screen for that choice, then reports the click to the tracker.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VipPackagePayTypeOneClickListener implements View.OnClickListener{
    final VipPackageBaseFragment fragment;

    VipPackagePayTypeOneClickListener(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // payWay is set before switchPayWay, so the fragment field and the argument always agree.
        fragment.payWay = 1;
        fragment.switchPayWay(fragment.payWay);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
