/*
 * Receives the camera permission result as a Boolean. When it is granted, the activity's helper
 * takes a photo; otherwise a dialog that cannot be dismissed by tapping outside offers a single
 * button that opens the app settings through OpenSettingsClickListener.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

/**
 * 检查相机权限返回结果
 */
class CameraPermissionConsumer implements Consumer {

	/**
	 * Package-visible so OpenSettingsClickListener can reach the activity through this consumer.
	 */
	final WithdrawActivity activity;

	CameraPermissionConsumer(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object obj) throws Exception {
		onPermissionResult((Boolean) obj);
	}

	public void onPermissionResult(Boolean isGranted) throws Exception {
		if (isGranted) {
			activity.activityResultHelper.takePhoto();
		} else {

			CommonDialogBuilder dialog = new CommonDialogBuilder(activity).create();
			dialog.setTitleText(activity.getString(R.string.kc_no_camera_permission));
			dialog.setSingleButton(activity.getString(R.string.kc_goto_set), new OpenSettingsClickListener(this));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
}
