/*
 * Handles a tap on the fragment's complete button: it bounces that button, passes an
 * AnimEndUploadListener built around this listener to the animator, then reports the click to
 * analytics.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

class CompleteClickListener implements View.OnClickListener {

    /**
     * Owning fragment, whose completeButton is the view animated on each click.
     */
    final SoundRecordFragment fragment;

    CompleteClickListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ViewAnimator.bounceWithListener(fragment.completeButton, new AnimEndUploadListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
