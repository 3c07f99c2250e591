/*
 * Confirm-button handler for the settings dialog in the shelf flow: it opens the app settings page
 * from the sound fragment's activity, then reports the dialog click to analytics.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * @description 权限请求窗口确定监听器
 */
class PermissionDialogListener implements DialogInterface.OnClickListener {
	final RecordPermissionCallback callback;

	PermissionDialogListener(RecordPermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(DialogInterface dialog, int which) {
		PermissionUtils.openAppSettings(callback.fragment.getActivity());
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}
}
