/*
 * Bounces the fragment's words switch and, through SubmitAnimEndListener, plays the next resource
 * only when the animation ends, so the switch happens after the bounce. The click is then reported
 * to analytics.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

class SubmitClickListener implements View.OnClickListener {


    final SoundRecordFragment fragment;

    SubmitClickListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //动画结束后切换到下一首
        ViewAnimator.bounceWithListener(fragment.wordsSwitch, new SubmitAnimEndListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

}
