/*
 * Connects the emoji panel to the comment field of DynamicCommentFragment. A selected emoji is
 * inserted through Emoji.insertEmoji along with the fragment's context and the value 1000.
 * Backspace is sent to the field as a simulated delete key.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.KeyEvent;

import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.entity.notice.Emoji;

class EmojiInputListener implements NoticeEmojiModule.EmojiListener {
    final DynamicCommentFragment host;

    EmojiInputListener(DynamicCommentFragment host) {
        this.host = host;
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        Emoji.insertEmoji(host.context, emoji, host.commentEdit, 1000);
    }

    @Override
    public void onBackspaceClick() {
        //模拟删除键，删除光标前的内容
        host.commentEdit.requestFocus();
        // Focus comes first so the delete key acts on the comment field and removes the content
        // before the cursor.
        host.commentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
