/*
 * Moves the disk and head images of a SoundItemFragment along an animated path of PointF values,
 * giving both the same offset from the start point. For example, start (100, 200) and value (160,
 * 150) give a translation of (60, -50).
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ValueAnimator;
import android.graphics.PointF;

class PathTranslateListener implements ValueAnimator.AnimatorUpdateListener {

    final SoundItemFragment owner;
    final PointF start;

    PathTranslateListener(SoundItemFragment owner, PointF start) {
        this.owner = owner;
        this.start = start;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF target = (PointF) animation.getAnimatedValue();
        owner.diskImage.setTranslationX(target.x - start.x);
        owner.diskImage.setTranslationY(target.y - start.y);
        owner.headImage.setTranslationX(target.x - start.x);
        owner.headImage.setTranslationY(target.y - start.y);
    }
}
