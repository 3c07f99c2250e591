/*
 * Runs on the main handler to refresh the waiting screen: it shows the elapsed seconds and loads
 * the picker avatar at pollCount. CycleAvatarTask has already wrapped pollCount to a valid index.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;

/**
 * 更新正在接单中头像任务
 */
class AvatarLoadTask implements Runnable {

	final CycleAvatarTask owner;

	AvatarLoadTask(CycleAvatarTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.receiveCountText.setText(String.valueOf(owner.activity.timerSeconds));
		// The avatar is decoded as an iconSize square and center-cropped; the default head image
		// covers both loading and failure.
		owner.activity.mGlideManager.load(owner.activity.pickerList.get(owner.activity.pollCount)).placeholder(R.drawable.news_bg_head)
				.error(R.drawable.news_bg_head).override(owner.activity.iconSize, owner.activity.iconSize).centerCrop().into(owner.activity.iconImage);
	}
}
