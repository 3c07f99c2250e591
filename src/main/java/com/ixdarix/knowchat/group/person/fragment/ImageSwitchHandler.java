/*
 * Cycles the image fragment's story captions on the main looper. Message 256 animates the name at
 * position arg1, and every message advances storyIndex and schedules the next switch.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ImageSwitchHandler extends Handler {
    final PersonImageFragment fragment;

    ImageSwitchHandler(PersonImageFragment fragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final int what = msg.what;
        final int position = msg.arg1;
        if (256 == what) {
            final String take = fragment.storyNames.get(position);
            fragment.animateStoryChange(take);
        }

        fragment.storyIndex++;
        // Wraps around: with three names, index 2 becomes 3 and is reset to 0.
        if (fragment.storyIndex == fragment.storyNames.size()) {
            fragment.storyIndex = 0;
        }

        fragment.scheduleNextStory(fragment.storyIndex);
    }
}
