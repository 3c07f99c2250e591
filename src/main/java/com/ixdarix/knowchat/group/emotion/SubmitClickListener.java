package com.ixdarix.knowchat.group.emotion;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * This listener reaches the fragment through the ExitClickListener passed in.
 */
class SubmitClickListener implements View.OnClickListener{
    final ExitClickListener owner;

    SubmitClickListener(ExitClickListener owner) {
        this.owner = owner;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Submitting happens before the click is tracked. With an unchanged selection,
        // submitStories just closes the page.
        owner.fragment.submitStories();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
