/*
 * Opens the emotion selection screen and records two analytics events: an access event carrying
 * the home-page source label, and the Sensors click event.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.group.emotion.SelectEmotionActivity;

class PersonEmotionClickListener implements View.OnClickListener {
    final PersonEmotionFragment fragment;

    PersonEmotionClickListener(PersonEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SelectEmotionActivity.start(fragment.getActivity());
        // Logged after the launch call, using the same source label string the other home page
        // listeners pass.
        AnalyticsTracker.trackMotionStoryAccess("个人主页");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
