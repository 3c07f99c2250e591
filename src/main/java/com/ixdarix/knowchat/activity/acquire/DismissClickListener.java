/*
 * Click handler for a fragment dialog button. It dismisses the CommonDialogBuilder it was given,
 * then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class DismissClickListener implements View.OnClickListener {

	final AcquireFragment listener;
	final CommonDialogBuilder dialog;

	DismissClickListener(AcquireFragment listener, CommonDialogBuilder dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		dialog.dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
