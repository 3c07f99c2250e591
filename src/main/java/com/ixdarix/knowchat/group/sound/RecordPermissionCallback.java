/*
 * Receives the record-audio permission result requested by SoundFragment, for instance from the
 * guide dialog; on grant it starts the record activity, otherwise it shows a settings dialog wired
 * to the shelf's confirm and cancel listeners.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.group.sound.record.SoundRecordActivity;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * @description 录音权限回调接收器
 */
class RecordPermissionCallback extends BooleanSubscriber {
	final SoundFragment fragment;

	RecordPermissionCallback(SoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean isPassed) {
		if (isPassed) {
			SoundRecordActivity.start(fragment.getActivity());
		} else {
			PermissionUtils.showSettingsDialog(fragment.getActivity(), fragment.getString(R.string
							.kc_audio_permission_tips), new PermissionDialogListener(this),
					new PermissionDeniedListener(this));
		}
	}
}
