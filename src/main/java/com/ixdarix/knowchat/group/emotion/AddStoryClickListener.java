/*
 * Click handler that asks the owning selection fragment to add a story from its input field. It
 * then reports the click to the Sensors Data auto-tracking helper.
 */
package com.ixdarix.knowchat.group.emotion;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AddStoryClickListener implements View.OnClickListener {

    final SelectEmotionFragment fragment;

    AddStoryClickListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.addStoryFromInput();
        // Tracking runs after the fragment call, so an exception in addStoryFromInput skips the
        // report.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
