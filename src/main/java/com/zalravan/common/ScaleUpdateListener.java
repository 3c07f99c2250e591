/*
 * Applies each animated float to both scale axes of the gift icon, giving the uniform pulse set up
 * by NoticeGiftAnimation. The owner field is stored but not read.
 */
package com.zalravan.common;

import android.animation.ValueAnimator;
import android.widget.ImageView;

// 图标缩放动画
class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final NoticeGiftAnimation owner;
    final ImageView image;

    ScaleUpdateListener(NoticeGiftAnimation owner, ImageView image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        // findViewById yields null when the item layout lacks the icon; such frames are skipped.
        if (image == null) {
            return;
        }
        image.setScaleX(scale);
        image.setScaleY(scale);
    }
}
