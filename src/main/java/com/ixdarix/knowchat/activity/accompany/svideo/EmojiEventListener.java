/*
 * Connects the emoji panel to the comment dialog's input field: a chosen emoji is inserted into
 * the field, and the panel's backspace is replayed as a delete key press.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.KeyEvent;

import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.entity.notice.Emoji;

class EmojiEventListener implements NoticeEmojiModule.EmojiListener {

	final CommentInputDialog host;
	EmojiEventListener(CommentInputDialog context) {
		host = context;
	}

	@Override
	public void onEmojiSelected(Emoji emoji) {
		Emoji.insertEmoji(host.context,emoji, host.inputView,1000);
	}

	@Override
	public void onBackspaceClick() {
		// Focus is requested first so the synthetic KEYCODE_DEL press is handled by this input
		// field.
		host.inputView.requestFocus();
		host.inputView.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}
}
