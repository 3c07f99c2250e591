/*
 * Handles taps on the emoji panel's delete control by telling the module's event listener that
 * backspace was clicked, then records the click with the analytics SDK.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The event listener is optional; a null listener makes the tap a no-op.
 */
class EmojiSendClickListener implements View.OnClickListener {

    final NewNoticeEmojiModule module;
    EmojiSendClickListener(NewNoticeEmojiModule module) {
        this.module = module;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (module.eventListener != null) {
            module.eventListener.onBackspaceClicked();
        }
        // Tracking runs even when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
