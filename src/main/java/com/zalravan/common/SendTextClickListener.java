/*
 * Click handler that only toggles the fragment's emoji panel and then records the click with the
 * analytics helper.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SendTextClickListener implements View.OnClickListener {
    final VideoCallNoticeFragment owner;
    SendTextClickListener(VideoCallNoticeFragment videoCallNoticeFragment) {
        owner = videoCallNoticeFragment;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.toggleEmojiPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
