/*
 * Moves the KcScaleHighlightNavigatorAdapter's ViewPager to this tab's page on click.
 */
package com.ixdarix.knowchat.common.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

 class TabClickListener implements View.OnClickListener {
    final int position;
    final KcScaleHighlightNavigatorAdapter adapter;

    TabClickListener(KcScaleHighlightNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no ViewPager set the click changes nothing, but it is still passed to the
        // SensorsData click tracker.
        if (adapter.viewPager != null) {
            adapter.viewPager.setCurrentItem(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
