/*
 * Sets the root's Y translation to each animated value, raising the row by the configured distance
 * while it fades out.
 */
package com.ixdarix.knowchat.view.videogift;

import android.animation.ValueAnimator;

//监听器，控制视图移动的变化
class TranslateYUpdater implements ValueAnimator.AnimatorUpdateListener{
    final VideoGiftView view;
    TranslateYUpdater(VideoGiftView view){this.view=view;}
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.rootView.setTranslationY(value);
    }
}
