/*
 * Click handler used as the negative button of ConsumeLoadingActivity's back-confirm dialog. It
 * cancels the grab through cancelCall, then reports the click to SensorsDataAutoTrackHelper.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelClickListener implements View.OnClickListener {

	final ConsumeLoadingActivity activity;

	CancelClickListener(ConsumeLoadingActivity owner) {
		activity = owner;
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		activity.cancelCall();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
