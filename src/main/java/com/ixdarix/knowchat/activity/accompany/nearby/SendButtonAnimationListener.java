/*
 * Runs when the send button's dismiss animation ends and sets the button GONE only then, so it
 * stays visible while animating out. The start and repeat callbacks do nothing.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;
import android.view.animation.Animation;

class SendButtonAnimationListener implements Animation.AnimationListener {
    final SendButtonTextWatcher textWatcher;

    SendButtonAnimationListener(SendButtonTextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textWatcher.activity.sendButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
