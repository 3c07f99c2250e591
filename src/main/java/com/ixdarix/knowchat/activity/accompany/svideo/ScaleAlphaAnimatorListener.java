/*
 * Animates the pause icon from the animator's float value.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.animation.ValueAnimator;

class ScaleAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final SVideoPlayFragment host;
	ScaleAlphaAnimatorListener(SVideoPlayFragment context) {
		host = context;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = (float) animation.getAnimatedValue();
		host.pauseView.setAlpha(value);
		// Alpha equals the value and both scales are 1.8 - 0.8 × value, so 0 gives scale 1.8 and 1
		// gives scale 1.0.
		host.pauseView.setScaleX(1.8f - value * 0.8f);
		host.pauseView.setScaleY(1.8f - value * 0.8f);
	}
}
