/*
 * Click handler for MainFrameActivity's mineIcon. It plays a scale animation, selects tab 4 unless
 * that tab is already current, and tracks the click.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

class TabScaleClickListener implements View.OnClickListener {
    final MainFrameActivity activity;

    TabScaleClickListener(MainFrameActivity mainFrameActivity) {
        this.activity = mainFrameActivity;
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // The animation plays on every click, even when tab 4 is already shown, and the click is
        // tracked on both paths.
        ViewAnimator.animateFloats(this.activity.mineIcon, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f);
        if (this.activity.currentTab == 4) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        this.activity.selectTab(4);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
