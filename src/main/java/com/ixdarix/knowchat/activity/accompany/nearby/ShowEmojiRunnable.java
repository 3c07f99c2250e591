/*
 * Makes the comment fragment's emoji panel visible. toggleEmojiModule posts it 200 ms after hiding
 * the keyboard.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

class ShowEmojiRunnable implements Runnable {
    final DynamicCommentFragment fragment;

    ShowEmojiRunnable(DynamicCommentFragment dynamicCommentFragment) {
        this.fragment = dynamicCommentFragment;
    }

    @Override
    public void run() {
        fragment.emojiModule.setVisibility(View.VISIBLE);
    }
}
