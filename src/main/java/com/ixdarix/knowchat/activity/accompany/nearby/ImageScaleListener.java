/*
 * Scales a view uniformly on both axes to each Float value the animator emits; for example, 1.2f
 * makes the view 20% larger around its pivot.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.animation.ValueAnimator;
import android.view.View;

class ImageScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final NearbyDynamicFragment owner;

    final View view;

    ImageScaleListener(NearbyDynamicFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
