/*
 * Error placeholder for the sound shelf; its retry reloads the list through the parent
 * SoundFragment, so it must be hosted as that fragment's child.
 */
package com.ixdarix.knowchat.group.sound;

import android.os.Bundle;

import com.ixdarix.knowchat.group.placeholder.FailFragment;

/**
 * @description 语音货架错误占位图
 */
public class SoundErrorFragment extends FailFragment {

	public static SoundErrorFragment newInstance() {
		Bundle args = new Bundle();
		SoundErrorFragment fragment = new SoundErrorFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onRetry() {
		SoundFragment fragment = (SoundFragment) getParentFragment();
		fragment.loadSounds();
	}
}
