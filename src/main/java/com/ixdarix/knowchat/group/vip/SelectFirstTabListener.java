/*
 * Switches SVipPayPackageDialogActivity to its first tab when clicked: it calls updateTabStyle(0)
 * before moving the ViewPager to page 0, so style and page use the same index, then records the
 * click.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SelectFirstTabListener implements View.OnClickListener {
    final SVipPayPackageDialogActivity activity;

    SelectFirstTabListener(SVipPayPackageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.updateTabStyle(0);
        activity.viewPager.setCurrentItem(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
