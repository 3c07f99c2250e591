/*
 * Applies each frame of a ValueAnimator to a view's X and Y scale equally. The animator must emit
 * Float values, or the cast throws ClassCastException.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.animation.ValueAnimator;
import android.view.View;

class IconScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final NearbyDynamicFragment owner;

    final View view;

    IconScaleListener(NearbyDynamicFragment owner, View view) {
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
