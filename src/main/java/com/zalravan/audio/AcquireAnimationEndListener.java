/*
 * Replays a stored tip animation on the activity's tipsView whenever an animation ends, and delays
 * each replay by the activity's tipsShowTime.
 */
package com.zalravan.audio;

import android.view.animation.Animation;

class AcquireAnimationEndListener implements Animation.AnimationListener
{
	/**
	 * 父对象
	 */
	final NimAcquireAudioActivity activity;
	/**
	 * 动画对象
	 */
	final Animation animation;

	/**
	 * 构造注入
	 */
	AcquireAnimationEndListener(NimAcquireAudioActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This acts on the stored animation, not on the callback argument, and the offset is in
		// milliseconds.
		this.animation.setStartOffset(activity.tipsShowTime);
		activity.tipsView.startAnimation(this.animation);
	}
}
