/*
 * Listener for the send button's dismiss animation. It sets the button GONE only when the
 * animation ends, so the button stays visible while it animates out.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;
import android.view.animation.Animation;

class SendButtonDismissListener implements Animation.AnimationListener {
    private final SendButtonTextWatcher owner;

    SendButtonDismissListener(SendButtonTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.activity.sendText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
