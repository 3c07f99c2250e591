/*
 * Handles the confirm button of the settings dialog from the empty-state flow: it opens the app's
 * settings page from the fragment's activity, then reports the dialog click to analytics.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * @description 权限请求窗口确定监听器
 */
class EmptyPermissionDialogListener implements DialogInterface.OnClickListener {
	final EmptyRecordPermissionCallback callback;

	EmptyPermissionDialogListener(EmptyRecordPermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(DialogInterface dialog, int which) {
		PermissionUtils.openAppSettings(callback.holder.fragment.getActivity());
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}
}
