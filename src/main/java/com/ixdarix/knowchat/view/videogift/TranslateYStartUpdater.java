/*
 * Sets the root's Y translation to each value. Paired with a 1 ms animator from top to top, it
 * snaps the raised row back to its start height.
 */
package com.ixdarix.knowchat.view.videogift;

import android.animation.ValueAnimator;

//监听器，控制已经显示完动画的view回到原来位置
class TranslateYStartUpdater implements ValueAnimator.AnimatorUpdateListener{
    final VideoGiftView view;
    TranslateYStartUpdater(VideoGiftView view){this.view=view;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.rootView.setTranslationY(value);
    }
}
