/*
 * Replays a stored tip animation on the consume-side activity's tipsView whenever an animation
 * ends, and delays each replay by tipsShowMillis.
 */
package com.zalravan.audio;

import android.view.animation.Animation;

class ConsumeAnimationEndListener implements Animation.AnimationListener
{
	/**
	 * 父对象
	 */
	final NimConsumeAudioActivity activity;
	/**
	 * 动画对象
	 */
	final Animation animation;

	/**
	 * 构造注入对象引用和动画对象
	 */
	ConsumeAnimationEndListener(NimConsumeAudioActivity activity, Animation animation)
	{
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// This acts on the stored animation rather than on the callback argument, and the offset
		// is in milliseconds.
		this.animation.setStartOffset(activity.tipsShowMillis);
		activity.tipsView.startAnimation(this.animation);
	}
}
