/*
 * Tab title click handler: it switches the fragment's viewPager to the tab position fixed at
 * construction, then records the click with the Sensors Data tracker.
 */
package com.ixdarix.knowchat.base;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {
    final BaseTabFragment helper;
    final int position;

    TabClickListener(BaseTabFragment helper, int position) {
        this.helper = helper;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        helper.viewPager.setCurrentItem(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
