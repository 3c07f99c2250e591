package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.EmotionStoryBean;

/**
 * Click on a recommended story; like SelectedStoryClickListener, the listener is read at click
 * time.
 */
class EmotionStoryClickListener implements View.OnClickListener {
    final EmotionStoryBean story;
    final EmotionStoryPanel panel;

    EmotionStoryClickListener(EmotionStoryPanel panel, EmotionStoryBean storyBean) {
        this.panel = panel;
        this.story = storyBean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener set, the click is only tracked.
        if (panel.storyListener != null) {
            panel.storyListener.onStorySelected(story);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
