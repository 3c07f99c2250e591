/*
 * Click handler for the record control itself: it bounces the SoundRecordView and lets the view
 * act on the tap according to its own state, then reports the click to analytics.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

/**
 * 录音控件点击侦听
 */
 class RecordControlClickListener implements View.OnClickListener {

    final SoundRecordView recordView;
    RecordControlClickListener(SoundRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ViewAnimator.bounce(recordView);
        // What the tap means is decided inside the view; this listener holds no state of its own.
        recordView.handleStateClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
