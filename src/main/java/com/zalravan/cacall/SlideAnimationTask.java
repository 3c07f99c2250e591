package com.zalravan.cacall;

import android.animation.ObjectAnimator;

/**
 * Runnable that slides tipsView from startOffset to -distance over 400 ms; negative translationY
 * moves it up.
 */
class SlideAnimationTask implements Runnable
{
    final DelayedAnimationEndListener target;

    SlideAnimationTask(DelayedAnimationEndListener listener)
    {
        target = listener;
    }

    @Override
    public void run()
    {
        ObjectAnimator.ofFloat(target.activity.tipsView, "translationY", new float[]{
                target.startOffset, -target.distance
        }).setDuration(400L).start();
    }
}
