/*
 * Opens the system settings page for the app, using the context of the fragment that owns the
 * permission handler, so the user can grant the denied permission.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class GoSettingsClickListener implements View.OnClickListener {

	final PermissionResultHandler owner;

	GoSettingsClickListener(PermissionResultHandler owner) {
		this.owner = owner;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		PermissionUtils.openAppSettings(owner.owner.context);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
