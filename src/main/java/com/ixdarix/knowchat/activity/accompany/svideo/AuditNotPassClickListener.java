/*
 * Opens the audit reason screen for the fragment's current video when the view is clicked, then
 * reports the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.svideo.audit.SVideoAuditReasonActivity;

class AuditNotPassClickListener implements View.OnClickListener {
    final SVideoPlayFragment panel;

    AuditNotPassClickListener(SVideoPlayFragment panel) {
        this.panel = panel;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reads context and memberVideo from the fragment at click time and passes a fixed 0 as
        // the last argument.
        SVideoAuditReasonActivity.start(panel.context, panel.memberVideo.videoUrl, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
