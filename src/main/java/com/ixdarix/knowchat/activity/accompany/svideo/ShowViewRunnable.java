/*
 * Makes the comment dialog's emoji layout visible when run, so the change can be posted to happen
 * later.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final CommentInputDialog owner;

    ShowViewRunnable(CommentInputDialog owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.emojiLayout.setVisibility(View.VISIBLE);
    }
}
