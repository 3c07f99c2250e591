/*
 * Handles the restart button: it bounces the button with a SpringEndListener attached, whose end
 * callback calls abortRecording on this listener's fragment, then reports the click to analytics.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

class RestartClickListener implements View.OnClickListener {

    /**
     * Read by SpringEndListener to reach abortRecording once the animation ends.
     */
    final SoundRecordFragment fragment;

    RestartClickListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ViewAnimator.bounceWithListener(fragment.restartButton, new SpringEndListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
