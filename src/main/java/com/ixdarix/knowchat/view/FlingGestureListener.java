/*
 * Turns touch gestures on a FlingView into callbacks. A single tap goes to clickListener, and a
 * long enough horizontal fling goes to directionListener as a left or right swipe, each swipe also
 * tracked by AnalyticsTracker. Both listeners are read from the view when the event happens and
 * may be null.
 */
package com.ixdarix.knowchat.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FlingView flingView;

    FlingGestureListener(FlingView flingView) {
        this.flingView = flingView;
    }

    /**
     * Returning true from onDown is needed for GestureDetector to deliver the later tap and fling
     * events.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (this.flingView.clickListener != null) {
            this.flingView.clickListener.onFlingClick();
        }
        return super.onSingleTapUp(e);
    }

    // A horizontal fling longer than 60px counts as a swipe in its direction.
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float begin = e1.getX();
        float end = e2.getX();
        // Only horizontal distance counts, and velocity and vertical movement are ignored; e.g.
        // moving from x 100 to 180 gives 80, which is above 60, so it is a right swipe.
        float diff = Math.abs(begin - end);
        if (end > begin && diff > 60.0f) {
            if (this.flingView.directionListener != null) {
                AnalyticsTracker.trackSlideBlur();
                this.flingView.directionListener.onSwipeRight();
            }
        } else if (begin > end && diff > 60.0f && this.flingView.directionListener != null) {
            // The swipe is tracked only when a directionListener exists to receive it.
            AnalyticsTracker.trackSlideBlur();
            this.flingView.directionListener.onSwipeLeft();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
