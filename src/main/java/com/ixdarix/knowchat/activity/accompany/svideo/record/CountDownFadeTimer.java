/*
 * Drives the countdown view: each tick shows the whole seconds left, and on finish it notifies the
 * view's listener, then fades the view out over 400 ms before CountDownFadeOutListener hides it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class CountDownFadeTimer extends CountDownTimer {

    final AlivcCountDownView view;

    CountDownFadeTimer(AlivcCountDownView view, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);

        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates, so 2999 ms left shows 2.
        long tickTime = millisUntilFinished / 1000;
        view.showCount(tickTime);
    }

    @Override
    public void onFinish() {

        if (view.listener != null) view.listener.onFinish();

        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(400);
        fadeOut.setAnimationListener(new CountDownFadeOutListener(this));
        view.startAnimation(fadeOut);
    }
}
