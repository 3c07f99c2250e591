/*
 * Sets the comment dialog's send button to GONE only when its dismiss animation ends, so it stays
 * visible while the animation plays; the dialog is reached through the text watcher's host.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

	final SendButtonTextWatcher host;
	HideOnAnimationEndListener(SendButtonTextWatcher context) {
		host = context;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		host.host.sendView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
