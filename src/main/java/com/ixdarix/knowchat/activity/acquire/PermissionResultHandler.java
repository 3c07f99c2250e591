/*
 * Receives the record-audio permission result from RxPermissions, which emits a Boolean.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

/**
 * 录音权限请求结果回调
 */
class PermissionResultHandler implements Consumer {

	final AcquireFragment owner;

	PermissionResultHandler(AcquireFragment owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object o) throws Exception {
		// A granted result calls grabOrder on the fragment. A denied result shows a dialog that
		// cannot be closed by touching outside, and its single button leads to the app settings
		// page.
		handlePermissionResult((Boolean) o);
	}

	public void handlePermissionResult(Boolean granted) throws Exception {
		// granted为false时，是用户拒绝
		if (granted) {
			owner.grabOrder();
		} else {
			CommonDialogBuilder builder = new CommonDialogBuilder(owner.context).create();
			builder.setTitleText(owner.getString(R.string.kc_recordaudio_permission_denied));
			builder.setSingleButton(owner.getString(R.string.kc_goto_set), new GoSettingsClickListener(this));
			builder.setCanceledOnTouchOutside(false);
			builder.show();
		}
	}
}
