/*
 * Animation listener on the code entry field. When the animation ends it posts a ClearTextTask
 * that empties the field 300 ms later, and the start and repeat events are ignored.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.animation.Animation;

/** 验证码输入框动画监听器 */
class ResendAnimationListener implements Animation.AnimationListener {
    final AuthCodeActivity activity;

    ResendAnimationListener(AuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.pinEntry.postDelayed(new ClearTextTask(this), 300);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
