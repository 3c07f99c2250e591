/*
 * When a dynamic animation on the dialer screen ends, whether it finished or was canceled, this
 * listener posts a SlideUpAnimRunnable to the activity's uiHandler after tipShowMillis. The startY
 * and distance captured here are read by that runnable to move the tips view from startY up to
 * -distance.
 */
package com.zalravan.provide.video;

import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * 动画结束后延时执行向上滑动动画
 */
class DialerSlideAnimListener implements DynamicAnimation.OnAnimationEndListener {
    final int startY;
    final int distance;
    final NimVideoDialerActivity activity;

    DialerSlideAnimListener(NimVideoDialerActivity activity, int startY, int distance) {
        this.activity = activity;
        this.startY = startY;
        this.distance = distance;
    }

    /**
     * 动画结束后延时执行向上滑动动画
     *
     * @param animation     动画
     * @param canceled      取消
     * @param value         值
     * @param velocity      速度
     */
    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled,
                      float value, float velocity) {
        activity.uiHandler.postDelayed(new SlideUpAnimRunnable(this), activity.tipShowMillis);
    }
}
