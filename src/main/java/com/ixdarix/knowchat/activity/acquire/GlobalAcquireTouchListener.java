/*
 * Turns raw touches on the floating acquire view into two gestures. On ACTION_DOWN it stores the
 * press point in pendingCount and hiddenCount and records the time. On ACTION_UP a short, still
 * press delivers data to the listener, and an upward swipe resets the position.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the global acquire view.
 */
class GlobalAcquireTouchListener implements View.OnTouchListener {
    final GlobalAcquireView view;

    GlobalAcquireTouchListener(GlobalAcquireView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.pendingCount = (int) event.getRawX();
                view.hiddenCount = (int) event.getRawY();
                view.startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Offsets are release minus press in screen pixels, and y grows downward. For
                // example, press (100, 500) and release (130, 400) give 30 and -100, which fails
                // the tap test but passes the swipe test.
                view.lastState = (int) event.getRawX() - view.pendingCount;
                view.retryCount = (int) event.getRawY() - view.hiddenCount;
                // A short press with little movement counts as a tap
                if (Math.abs(view.lastState) < 50.0
                        && Math.abs(view.retryCount) < 50.0
                        && System.currentTimeMillis() - view.startTime < 400L) {
                    if (view.listener != null && view.data != null) {
                        view.listener.onAcquired(view.data);
                    }
                } else if (Math.abs(view.lastState) < 400 && view.retryCount < -30.0) {
                    // Upward swipe
                    view.resetPosition();
                }
                view.lastState = 0;
                view.retryCount = 0;
                break;
            default:
                break;
        }
        // Returning true consumes every event, which keeps the ACTION_UP of each gesture coming to
        // this listener.
        return true;
    }
}
