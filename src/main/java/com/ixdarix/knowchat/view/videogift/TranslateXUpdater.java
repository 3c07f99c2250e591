/*
 * Moves the row's root horizontally to each animated value. It slides from minus the measured
 * width, just off the left edge, to the configured end offset.
 */
package com.ixdarix.knowchat.view.videogift;

import android.animation.ValueAnimator;

//监听器，控制视图x轴移动的变化
class TranslateXUpdater implements ValueAnimator.AnimatorUpdateListener{
    final VideoGiftView view;
    TranslateXUpdater(VideoGiftView view){this.view=view;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.rootView.setTranslationX(value);
    }
}
