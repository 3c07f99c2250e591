/*
 * Switches SVipPayPackageDialogActivity to its second tab when clicked: it calls updateTabStyle(1)
 * and moves the ViewPager to page 1, keeping both on the same index, then records the click.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SelectSecondTabListener implements View.OnClickListener {
    final SVipPayPackageDialogActivity activity;

    SelectSecondTabListener(SVipPayPackageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.updateTabStyle(1);
        activity.viewPager.setCurrentItem(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
