/*
 * Click handler for the settings button of the camera-permission dialog built by
 * CameraPermissionConsumer. It opens this app's system settings page using the withdraw activity
 * held by that consumer, then reports the click for analytics.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 对话框确认按钮点击监听
 */
class OpenSettingsClickListener implements View.OnClickListener {

	final CameraPermissionConsumer handler;

	OpenSettingsClickListener(CameraPermissionConsumer handler) {
		this.handler = handler;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		PermissionUtils.openAppSettings(handler.activity);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
