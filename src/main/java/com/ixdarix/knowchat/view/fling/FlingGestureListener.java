/*
 * Feeds GestureDetector flings into the controller's shared Scroller. onScroll only marks drags as
 * consumed, because the controller tracks drags itself.
 */
package com.ixdarix.knowchat.view.fling;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final FlingController controller;

    FlingGestureListener(FlingController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling starts at Y 0 with the velocity negated, so a downward flick moves the
        // scroller negative and FlingHandler passes positive deltas, matching the drag direction.
        // X is pinned to 0.
        controller.lastY = 0;
        //Android自带fling函数
        controller.scroller.fling(0, controller.lastY, 0, (int) -velocityY,
                0, 0,-Integer.MAX_VALUE, Integer.MAX_VALUE);
        controller.scheduleMessage(0);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return true;
    }
}
