/*
 * Forwards a click on another view to the protocol checkbox of ShanYanOneKeyActivity, then reports
 * the click to the Sensors Data auto-tracker.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CheckBoxClickListener implements View.OnClickListener {

	final ShanYanOneKeyActivity activity;

	CheckBoxClickListener(ShanYanOneKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// performClick sends the tap through the checkbox's own click handling, so its listeners
		// run as if the box itself was tapped.
		activity.protocolCheckBox.performClick();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
