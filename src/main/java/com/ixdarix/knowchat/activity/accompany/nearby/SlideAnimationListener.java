/*
 * When a DynamicAnimation ends, even by being canceled, waits the activity's tipsShowTime on its
 * handler, then runs TranslateAnimRunnable to slide dynamicReleaseHint from startY to minus
 * distance.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import androidx.dynamicanimation.animation.DynamicAnimation;

class SlideAnimationListener implements DynamicAnimation.OnAnimationEndListener {

    final DynamicReleaseActivity activity;
    final int distance;
    final int startY;

    SlideAnimationListener(DynamicReleaseActivity dynamicReleaseActivity, int i, int i2) {
        this.activity = dynamicReleaseActivity;
        // The second constructor argument is startY and the third is distance, not the order the
        // fields are declared in.
        this.startY = i;
        this.distance = i2;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        this.activity.handler.postDelayed(new TranslateAnimRunnable(this), this.activity.tipsShowTime);
    }
}
