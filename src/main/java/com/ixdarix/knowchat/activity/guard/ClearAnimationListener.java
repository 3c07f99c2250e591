/*
 * Listener for the closing card rotation. When it ends, it clears the animation from the card view
 * held by its CardFlipAnimationListener; start and repeat do nothing.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener
{
    final CardFlipAnimationListener listener;

    ClearAnimationListener(CardFlipAnimationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        listener.view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
