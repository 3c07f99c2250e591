/*
 * When a slide animation ends, whether it finished or was canceled, schedules
 * SlideAnimationRunnable on the picker's main handler after tipsDuration. The runnable carries the
 * position and offset given to this listener.
 */
package com.zalravan.provide.video;

import androidx.dynamicanimation.animation.DynamicAnimation;

class SlideAnimationListener implements DynamicAnimation.OnAnimationEndListener {

    final NimVideoPickerActivity picker;
    final int position;
    final int offset;

    SlideAnimationListener(NimVideoPickerActivity picker, int position, int offset) {
        this.picker = picker;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation
            , boolean canceled, float value, float velocity) {
        picker.mainHandler.postDelayed(new SlideAnimationRunnable(SlideAnimationListener.this), picker.tipsDuration);
    }

}
