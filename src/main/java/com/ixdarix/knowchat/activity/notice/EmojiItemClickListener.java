package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.network.topack.emoticon.Emojis;

class EmojiItemClickListener implements View.OnClickListener {
    final NewNoticeEmojiModule.NoticeEmojiPanel emojiModule;
    final BaseViewHolder holder;

    EmojiItemClickListener(NewNoticeEmojiModule.NoticeEmojiPanel emojiModule, BaseViewHolder helper) {
        this.emojiModule = emojiModule;
        this.holder = helper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The position is read when the click happens, not when the row is bound, so it matches
        // where the item sits now in currentPage.
        Emojis emoji = emojiModule.module.emojiMap.get(emojiModule.module.currentPage).get(holder.getLayoutPosition());
        String code = emoji.getName();
        // A null name inserts nothing; the click is still tracked.
        if (code != null) {
            emojiModule.module.emoticonListener.onEmoticonSelected(code);
        }
        
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
