/*
 * Click listener whose only action is to report the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TrackingClickListener implements View.OnClickListener {

	final SVideoPlayFragment host;
	TrackingClickListener(SVideoPlayFragment context) {
		host = context;
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
