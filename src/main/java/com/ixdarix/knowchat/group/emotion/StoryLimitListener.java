/*
 * Handles a story picked from the panel. If the selection is already full, it shows a toast.
 * Otherwise it moves the story out of the recommend list and into the selection.
 */
package com.ixdarix.knowchat.group.emotion;

import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.EmotionStoryPanel;

class StoryLimitListener implements EmotionStoryPanel.OnEmotionStoryListener {

    final SelectEmotionFragment fragment;

    StoryLimitListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStorySelected(EmotionStoryBean story) {
        if (fragment.emotionAdapter.isSelectedFull()) {
            // Returning here, before any change, leaves both lists untouched when the selection is
            // full.
            fragment.showToastMessage("最多可以选择5个哦！");
            return;
        }
        // remove from recommend
        fragment.emotionAdapter.removeRecommendStory(story);
        fragment.addSelectedStory(story);
    }

}
