/*
 * Turns a fling gesture into a scroll of the WheelView it was built with, passing only the
 * vertical velocity.
 */
package com.contrarywind.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * Wheel gesture listener
 */
 public final  class WheelGestureListener
        extends GestureDetector.SimpleOnGestureListener {

   private final WheelView wheelView;

    public WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
                           final float velocityX, final float velocityY) {
        // Horizontal velocity is ignored; returning true marks the fling as consumed.
        wheelView.scrollBy(velocityY);
        return true;
    }
}
