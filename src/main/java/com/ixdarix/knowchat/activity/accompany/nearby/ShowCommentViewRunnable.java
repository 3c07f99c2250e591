/*
 * Makes the comment popup's emoji panel visible. CommentPopupWindow posts it 200 ms after hiding
 * the keyboard.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

class ShowCommentViewRunnable implements Runnable {
    final CommentPopupWindow owner;

    ShowCommentViewRunnable(CommentPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.emojiLayout.setVisibility(View.VISIBLE);
    }
}
