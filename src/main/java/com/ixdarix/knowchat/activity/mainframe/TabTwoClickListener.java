/*
 * A click listener on the second bottom tab. The icon always gets a pulse animation. Only when tab
 * 2 is not already current is a reset broadcast sent and the activity switched to tab 2. The click
 * is then reported to analytics.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

class TabTwoClickListener implements View.OnClickListener{

    final MainFrameActivity activity;

    TabTwoClickListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Scale goes 1 to 1.1 and back twice, even when the tab is already selected.
        ViewAnimator.animateFloats(activity.nearbyIcon, 1f, 1.1f, 1f, 1.1f, 1f);
        if (activity.currentTab != 2) {
            // The reset broadcast goes out before selectTab, so receivers see it before the tab
            // changes.
            BroadcastSender.sendResetBroadcast();
            activity.selectTab(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
