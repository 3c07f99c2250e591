/*
 * Sends a click on the permission dialog's open button back to the controller to request camera
 * permission, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CameraPermissionClickListener implements View.OnClickListener{
	final AcquireController controller;

	CameraPermissionClickListener(AcquireController controller) {
		this.controller = controller;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		controller.requestCameraPermission();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
