/*
 * Handles removal of a story from the selection. It drops the story from the selected list and
 * returns it to the recommend list when the adapter knows its code. It then either hides the
 * selection area or refreshes its count.
 */
package com.ixdarix.knowchat.group.emotion;

import android.view.View;

import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.EmotionStoryPanel;

class StoryPickListener implements EmotionStoryPanel.OnEmotionSelectedListener {

    final SelectEmotionFragment fragment;

    StoryPickListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStoryChosen(EmotionStoryBean story) {
        // remove selected
        fragment.emotionAdapter.removeSelectedStory(story);

        String storyCode = story.getStoryCode();
        // A story whose code the adapter does not hold stays out of the recommendations after
        // removal.
        if (fragment.emotionAdapter.hasStoryCode(storyCode)) {
            // contains, restore
            fragment.emotionAdapter.addRecommendStory(story);
        }
        // check selected empty
        if (fragment.emotionAdapter.isSelectedEmpty()) {
            // empty, hide selected view
            fragment.selectEmotionLayout.setVisibility(View.GONE);
        } else {
            // not empty
            fragment.refreshCount(); // refresh count
        }
    }

}
