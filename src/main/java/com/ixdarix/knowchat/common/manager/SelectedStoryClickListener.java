/*
 * Forwards a click on a selected story's close control to the owning panel's selectedListener,
 * passing that story, then reports the click to Sensors Data. When no listener is set, nothing is
 * forwarded.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.EmotionStoryBean;

class SelectedStoryClickListener implements View.OnClickListener {
    final EmotionStoryBean story;
    final EmotionStoryPanel panel;

    SelectedStoryClickListener(EmotionStoryPanel panel, EmotionStoryBean storyBean) {
        this.panel = panel;
        this.story = storyBean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener is read at click time, so one set after the view was built still receives
        // the click.
        if (panel.selectedListener != null) {
            panel.selectedListener.onStoryChosen(story);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
