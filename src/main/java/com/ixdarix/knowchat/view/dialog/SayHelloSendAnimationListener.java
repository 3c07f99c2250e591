/*
 * Hides the greeting dialog's send button once its dismiss animation ends, so the animation plays
 * before the view disappears.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;
import android.view.animation.Animation;

class SayHelloSendAnimationListener implements Animation.AnimationListener {

    final SayHelloTextWatcher watcher;

    SayHelloSendAnimationListener(SayHelloTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The dialog is reached through the watcher that started the animation.
        watcher.dialog.sendView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
