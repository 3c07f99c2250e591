/*
 * Passes the end of a KcCountDownView animation on to its finishListener. The view's
 * animationCancelled flag is reset at each start, and onCountDownFinish runs at the end only if
 * the flag is still false and a listener is set.
 */
package com.ixdarix.knowchat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CountDownEndListener extends AnimatorListenerAdapter {
    final KcCountDownView countDownView;

    CountDownEndListener(KcCountDownView kcCountDownView) {
        this.countDownView = kcCountDownView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.countDownView.animationCancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The flag is not set here. Android also calls onAnimationEnd after a cancel, so the
        // finish call is skipped only if animationCancelled became true before then.
        super.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!this.countDownView.animationCancelled && this.countDownView.finishListener != null) {
            this.countDownView.finishListener.onCountDownFinish();
        }
    }
}
