/*
 * Receives the record-audio permission result requested by the empty-state record button, reaching
 * the fragment through the click listener that created it.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.group.sound.record.SoundRecordActivity;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * @description 录音权限申请接收器
 */
class EmptyRecordPermissionCallback extends BooleanSubscriber {
	final RecordButtonClickListener holder;

	EmptyRecordPermissionCallback(RecordButtonClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(boolean ok) {
		// A grant opens the record screen; a refusal shows a settings dialog whose confirm and
		// cancel buttons use the empty-state dialog and denied listeners.
		if (ok) {
			SoundRecordActivity.start(holder.fragment.getActivity());
		} else {
			PermissionUtils.showSettingsDialog(holder.fragment.getActivity(), holder.fragment.getString(R.string
							.kc_audio_permission_tips), new EmptyPermissionDialogListener(this),
					new EmptyPermissionDeniedListener(this));
		}
	}
}
