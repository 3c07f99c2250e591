/*
 * On click, opens the audit reason screen for the host fragment's current video by passing the
 * host context, the video's URL and the constant 1, then records the click with the Sensors Data
 * auto-track helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.svideo.audit.SVideoAuditReasonActivity;

class AuditReasonClickListener implements View.OnClickListener {

	final SVideoPlayFragment host;
	AuditReasonClickListener(SVideoPlayFragment context) {
		host = context;
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		SVideoAuditReasonActivity.sendAudit(host.context, host.memberVideo.videoUrl, 1);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
