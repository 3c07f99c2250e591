/*
 * Click handler for CmccLoginActivity that forces the protocol checkbox to checked and swaps the
 * unchecked indicator for the checked one, then records the click for analytics.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LoginClickListener implements View.OnClickListener {

	final CmccLoginActivity activity;

	LoginClickListener(CmccLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// When either view is absent, the state change is skipped, but the click is still tracked.
		if (activity.protocolCheckBox != null && activity.uncheckedView != null) {
			// setChecked(true) sets rather than toggles, so repeated clicks leave the box checked.
			activity.protocolCheckBox.setChecked(true);
			activity.uncheckedView.setVisibility(View.GONE);
			activity.checkedView.setVisibility(View.VISIBLE);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
