package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The send listener is optional; a null listener makes the tap a no-op.
 */
class EmojiSendClickListener implements View.OnClickListener {

    final NewNoticeEmojiModule module;
    EmojiSendClickListener(NewNoticeEmojiModule module) {
        this.module = module;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (module.listener != null) {
            module.listener.onSendClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
