/*
 * Plays the closing circular reveal on the loading background, centred at half the screen width
 * and at btnBottom. It starts nothing once the activity is destroyed.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.animation.Animator;

class RevealAnimationRunnable implements Runnable {

	final ConsumeLoadingActivity activity;

	RevealAnimationRunnable(ConsumeLoadingActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		Animator anim = activity.createRevealAnimator(activity.loadingBgLayout, true, activity.screenWidth / 2, activity.btnBottom);
		if (anim != null) {
			anim.start();
		}
	}
}
