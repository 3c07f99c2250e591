/*
 * Opens PhotoCertificationActivity when the user confirms the certification prompt.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;

class OpenCertificationListener implements View.OnClickListener {

	final AcquireController controller;

	OpenCertificationListener(AcquireController controller) {
		this.controller = controller;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The screen is started from the controller's activity, which start must already have set.
		controller.activity.startActivity(new Intent(controller.activity, PhotoCertificationActivity.class));
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
