/*
 * Speaker item in the video-call menu popup. Each click flips the popup's speakerOn flag and
 * applies it through setSpeakerOn, which relabels the item and notifies the callback. It then logs
 * the new state for analytics.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.meeu.R;

class SpeakerToggleListener implements View.OnClickListener {
    final VideoCallMorePopup owner;

    SpeakerToggleListener(VideoCallMorePopup owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 打开关闭扬声器
        owner.speakerOn = !owner.speakerOn;
        owner.setSpeakerOn(owner.speakerOn);
        // Logs the state just entered: switching the speaker off logs kc_close_speaker.
        AnalyticsTracker.trackClickVideoMore(owner.speakerOn
                ? owner.context.getString(R.string.kc_open_speaker) :
                owner.context.getString(R.string.kc_close_speaker));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
