/*
 * Reaches the input field through the adapter's holder and the context through adapter.mContext,
 * so the holder must be set before any tap. Focus is requested before the insert so that the field
 * receiving the emoji also has focus.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.ixdarix.knowchat.group.notice.meet.Emoji;

/**
 * 点击表情：输入框获取焦点并插入表情
 */
class MeetNoticeClickListener implements View.OnClickListener{

    final GreetingDialog.EmojiListAdapter adapter;
    final Emoji emoji;

    MeetNoticeClickListener(GreetingDialog.EmojiListAdapter adapter, Emoji emoji) {
        this.adapter = adapter;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {
        adapter.holder.inputEditText.requestFocus();
        Emoji.insertEmoji(adapter.mContext, emoji, adapter.holder.inputEditText, 1000);
    }
}
