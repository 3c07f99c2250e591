/*
 * Click handler for the emoji panel's delete key. It forwards the tap to the module's event
 * listener as a backspace, skips that step when no listener is set, and still reports the click to
 * analytics.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 删除表情按钮监听
 */
class EmojiClickListener implements View.OnClickListener {

    final private NoticeEmojiModule module;

    EmojiClickListener(NoticeEmojiModule module) {
        this.module = module;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (module.eventListener != null) {
            module.eventListener.onBackspaceClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
