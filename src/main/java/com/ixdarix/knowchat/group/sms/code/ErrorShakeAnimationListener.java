/*
 * Ties the error-shake animation to the code input: the error state is on only while the animation
 * runs, and at the end the entered code is cleared so the user types it again.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.view.animation.Animation;

class ErrorShakeAnimationListener implements Animation.AnimationListener {

    final SmsCodeFragment owner;

    ErrorShakeAnimationListener(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.codeInput.setError(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.codeInput.setError(false);
        owner.codeInput.setText("");
    }
}
