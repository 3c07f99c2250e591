/*
 * Connects the emoji panel to the fragment's input field. A picked emoji is inserted into
 * noticeInput with a limit argument of 1000, and backspace is replayed as a DEL key-down so the
 * field deletes as if typed.
 */
package com.zalravan.common;

import android.view.KeyEvent;

import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.entity.notice.Emoji;

class NoticeEmojiListener implements NoticeEmojiModule.EmojiListener {
    final VideoCallNoticeFragment owner;
    NoticeEmojiListener(VideoCallNoticeFragment videoCallNoticeFragment) {
        owner = videoCallNoticeFragment;
    }
    @Override
    public void onEmojiSelected(Emoji emoji) {
        // Focus is taken first so the insert or delete acts on the input field's cursor.
        owner.noticeInput.requestFocus();
        Emoji.insertEmoji(owner.context, emoji, owner.noticeInput, 1000);
    }
    @Override
    public void onBackspaceClick() {
        owner.noticeInput.requestFocus();
        owner.noticeInput.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL));
    }
}
