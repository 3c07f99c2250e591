/*
 * Title click handler for the MixWithDrawExchActivity tab strip. It moves the activity's ViewPager
 * to the page index fixed at construction, then records the click.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {

    final TitleNavigatorAdapter adapter;
    /**
     * Position of the tapped title, which matches a page index in titles.
     */
    final int index;

    TabClickListener(TitleNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(index);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
