/*
 * Swipe listener that treats left and right swipes the same way. Each reads the boolean stored
 * under AppConstants.VIDEO_TOGGLE_KEY and passes it to onToggleVideo, so the direction never
 * changes the result.
 */
package com.zalravan.cacall;

import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.view.FlingView;

class VideoToggleFlingListener implements FlingView.OnDirectionListener
{
    final NimConsumeVideoActivity activity;

    VideoToggleFlingListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSwipeLeft()
    {
        this.activity.onToggleVideo(PreferenceHelper.getBoolean(AppConstants.VIDEO_TOGGLE_KEY));
    }

    @Override
    public void onSwipeRight()
    {
        this.activity.onToggleVideo(PreferenceHelper.getBoolean(AppConstants.VIDEO_TOGGLE_KEY));
    }
}
