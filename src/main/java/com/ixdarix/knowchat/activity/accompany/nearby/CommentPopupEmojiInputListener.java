/*
 * Links an emoji panel to a comment popup's edit field. A picked emoji is inserted through
 * Emoji.insertEmoji with the value 1000.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.KeyEvent;

import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.entity.notice.Emoji;

class CommentPopupEmojiInputListener implements NoticeEmojiModule.EmojiListener {

    final CommentPopupWindow popupWindow;

    CommentPopupEmojiInputListener(CommentPopupWindow commentPopupWindow) {
        this.popupWindow = commentPopupWindow;
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        Emoji.insertEmoji(popupWindow.context, emoji, popupWindow.commentEdit, 1000);
    }

    @Override
    public void onBackspaceClick() {
        // Focus is requested first so that the synthetic delete key-down acts on the edit field at
        // its cursor, like a real backspace press.
        popupWindow.commentEdit.requestFocus();
        popupWindow.commentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
