/*
 * Routes emoji panel events into the activity's input field, requesting focus first so each edit
 * lands in that field.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.KeyEvent;

import com.ixdarix.knowchat.entity.notice.Emoji;

class NoticePersonEmojiListener implements NewNoticeEmojiModule.EmojiEventListener {

    final NoticePersonActivity activity;

    NoticePersonEmojiListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiClicked(Emoji emoji) {
        activity.inputEdit.requestFocus();
        // The clicked emoji is inserted by Emoji.insertEmoji, which is given the context, the
        // field and 1000.
        Emoji.insertEmoji(activity.appContext, emoji, activity.inputEdit, 1000);
    }

    @Override
    public void onBackspaceClicked() {
        activity.inputEdit.requestFocus();
        // Backspace is simulated as a DEL key-down on the field, so it deletes the way a hardware
        // delete key would.
        activity.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

}
