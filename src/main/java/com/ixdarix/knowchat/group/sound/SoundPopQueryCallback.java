/*
 * Handles the reply to the record guide query sent by SoundFragment: when the reply asks for a
 * pop, it stores the guide time and shows a dialog with the reply's text, a close button and a
 * go-add button.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.SoundPopQueryToPack;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * @description 录音引导弹窗查询接收器
 */
class SoundPopQueryCallback extends NetworkResponseListener<SoundPopQueryToPack> {
	final SoundFragment fragment;

	SoundPopQueryCallback(SoundFragment fragment, Class modelClass, String requestCode) {
		super(modelClass, requestCode);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(SoundPopQueryToPack toPack) {
		if (toPack.isNeedPop()) {
			// Because the time is saved first, the next checkSoundPop skips the query until more
			// than a day has passed.
			PrefsCache.saveRecordGuideTime(fragment.getActivity());
			new CommonDialogBuilder(fragment.getActivity())
					.create()
					.setTitleText(toPack.getGuideText())
					.setNegativeButtonRes(R.string.kc_close, null)
					.setPositiveButtonRes(R.string.kc_goto_add, new GuideAddClickListener(this))
					.show();
		}
	}
}
