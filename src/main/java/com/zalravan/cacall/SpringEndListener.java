/*
 * End listener for a dynamic animation on the consume screen. Whether or not the animation was
 * canceled, it posts an AcquireSlideRunnable to mainHandler after tipsShowTime milliseconds. That
 * runnable then slides forbidTipsView from startOffset up to -distance.
 */
package com.zalravan.cacall;

import androidx.dynamicanimation.animation.DynamicAnimation;

class SpringEndListener implements DynamicAnimation.OnAnimationEndListener
{
    final NimConsumeVideoActivity activity;
    final int startOffset;
    final int distance;

    SpringEndListener(NimConsumeVideoActivity activity, int startOffset, int distance)
    {
        this.activity = activity;
        this.startOffset = startOffset;
        this.distance = distance;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity)
    {
        this.activity.mainHandler.postDelayed(new AcquireSlideRunnable(this), this.activity.tipsShowTime);
    }
}
