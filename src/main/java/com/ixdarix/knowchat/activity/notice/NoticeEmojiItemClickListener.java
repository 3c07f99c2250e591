/*
 * Item-click handler for the emoji grid: it reads the clicked Emoji from the adapter view and
 * forwards it to the module's event listener, then reports the click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.notice.Emoji;

/**
 * 表情
 *
 */
class NoticeEmojiItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeEmojiModule module;

    NoticeEmojiItemClickListener(NoticeEmojiModule module) {
        this.module = module;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, the item is not read and the click is only tracked.
        if (module.eventListener != null) {
            Emoji emoji = (Emoji) parent.getItemAtPosition(position);
            module.eventListener.onEmojiSelected(emoji);
        }
        // Tracking runs on every click, whether or not a listener received the emoji.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

}
