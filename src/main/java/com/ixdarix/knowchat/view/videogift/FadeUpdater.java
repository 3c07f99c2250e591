/*
 * Copies each animated float onto the gift row's root alpha. It drives the instant 0-to-1 fade-in
 * that starts the animation.
 */
package com.ixdarix.knowchat.view.videogift;

import android.animation.ValueAnimator;

//监听器，监听渐显的渐变
class FadeUpdater implements ValueAnimator.AnimatorUpdateListener{
    final VideoGiftView view;
    FadeUpdater(VideoGiftView view){this.view=view;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.rootView.setAlpha(value);
    }
}
