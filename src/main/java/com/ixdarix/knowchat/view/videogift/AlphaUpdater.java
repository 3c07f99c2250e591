/*
 * Copies each animated float onto the gift row's root alpha. VideoGiftView uses it for the final
 * 1-to-0 fade-out step.
 */
package com.ixdarix.knowchat.view.videogift;

import android.animation.ValueAnimator;

//监听器，监听的是渐隐的渐变
class AlphaUpdater implements ValueAnimator.AnimatorUpdateListener{
    final VideoGiftView view;
    AlphaUpdater(VideoGiftView view){this.view=view;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.rootView.setAlpha(value);
    }


}
