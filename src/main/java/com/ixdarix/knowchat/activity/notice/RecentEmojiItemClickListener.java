package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.notice.Emoji;

/**
 * position indexes module.recentEmojis, so it must match the adapter's data order. Taps are dropped
 * while no listener is set.
 */
class RecentEmojiItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final NewNoticeEmojiModule module;

    RecentEmojiItemClickListener(NewNoticeEmojiModule module) {
        this.module = module;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (module.eventListener != null) {
            Emoji emoji = module.recentEmojis.get(position);
            module.eventListener.onEmojiClicked(emoji);
        }
    }
}
