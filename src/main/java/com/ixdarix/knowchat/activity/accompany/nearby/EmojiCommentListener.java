/*
 * Routes emoji panel events into the detail activity's comment input. A picked emoji is inserted
 * through Emoji.insertEmoji with 1000 as its last argument, and backspace is replayed as a delete
 * key press.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.KeyEvent;

import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.entity.notice.Emoji;

class EmojiCommentListener implements NoticeEmojiModule.EmojiListener {
    final DynamicDetailActivity activity;

    EmojiCommentListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        Emoji.insertEmoji(this.activity.activityContext, emoji, this.activity.commentInput, 1000);
    }

    @Override
    public void onBackspaceClick() {
        // Focus is requested first so the synthetic delete key press goes to the comment input.
        this.activity.commentInput.requestFocus();
        this.activity.commentInput.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
