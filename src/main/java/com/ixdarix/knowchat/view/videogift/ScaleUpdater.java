/*
 * Applies each animated value as both X and Y scale of the gift image only. The icon pulses 1 to
 * 1.52 and back to 1 while the text keeps its size.
 */
package com.ixdarix.knowchat.view.videogift;

import android.animation.ValueAnimator;

//监听器，控制视图缩放的大小
class ScaleUpdater implements ValueAnimator.AnimatorUpdateListener{
    final VideoGiftView view;
    ScaleUpdater (VideoGiftView view){this.view=view;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        view.giftImage.setScaleX(value);
        view.giftImage.setScaleY(value);
    }
}
