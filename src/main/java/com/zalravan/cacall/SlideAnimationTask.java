package com.zalravan.cacall;

import android.animation.ObjectAnimator;

/**
 * Runnable that slides forbidTipsView from startOffset to -distance over 400 ms; negative translationY
 * moves it up.
 */
class SlideAnimationTask implements Runnable
{
    final SpringEndListener target;

    SlideAnimationTask(SpringEndListener listener)
    {
        target = listener;
    }

    @Override
    public void run()
    {
        ObjectAnimator.ofFloat(target.activity.forbidTipsView, "translationY", new float[]{
                target.startOffset, -target.distance
        }).setDuration(400L).start();
    }
}
