/*
 * Posted by SpringEndListener; it animates forbidTipsView's translationY from startOffset to
 * -distance over 400 ms, moving the view upward.
 */
package com.zalravan.cacall;

import android.animation.ObjectAnimator;

class AcquireSlideRunnable implements Runnable
{
    final SpringEndListener parent;

    AcquireSlideRunnable(SpringEndListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        ObjectAnimator.ofFloat(this.parent.activity.forbidTipsView, "translationY", new float[]{this.parent.startOffset, -this.parent.distance}).setDuration(400L).start();
    }
}
