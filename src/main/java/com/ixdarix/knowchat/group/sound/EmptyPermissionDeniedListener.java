/*
 * Handles the cancel button of the settings dialog shown after the empty-state record permission
 * is refused: it shows a failed-permission toast on the fragment's activity and reports the dialog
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
class EmptyPermissionDeniedListener implements DialogInterface.OnClickListener {
	final EmptyRecordPermissionCallback callback;

	EmptyPermissionDeniedListener(EmptyRecordPermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(DialogInterface dialog, int which) {
		ToastUtils.showToast(callback.holder.fragment.getActivity(), R.string.kc_fail_request_permission);
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}
}
