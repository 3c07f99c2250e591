package com.ixdarix.knowchat.activity.gift;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the send button only once its dismiss animation has ended.
 */
class HideAnimationListener implements Animation.AnimationListener {
    private final GiftCountWatcher owner;

    HideAnimationListener(GiftCountWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.outer.sendButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
