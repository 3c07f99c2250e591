/*
 * Forwards each click to the host play fragment's deleteVideo method, and only after that reports
 * the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActionClickListener implements View.OnClickListener {

	final SVideoPlayFragment host;
	ActionClickListener(SVideoPlayFragment context) {
		host = context;
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		host.deleteVideo();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
