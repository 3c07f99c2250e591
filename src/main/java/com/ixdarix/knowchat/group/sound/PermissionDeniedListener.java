/*
 * Cancel-button handler for the settings dialog raised when the shelf's record permission is
 * refused; it shows a failed-permission toast on the sound fragment's activity, then reports the
 * click to analytics.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * @description 权限请求失败点取消按钮监听器
 */
class PermissionDeniedListener implements DialogInterface.OnClickListener {
	final RecordPermissionCallback callback;

	PermissionDeniedListener(RecordPermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(DialogInterface dialog, int which) {
		ToastUtils.showToast(callback.fragment.getActivity(), R.string.kc_fail_request_permission);
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}
}
