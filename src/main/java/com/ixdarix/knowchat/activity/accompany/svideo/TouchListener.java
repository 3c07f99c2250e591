/*
 * Forwards every touch on the attached view to the given GestureDetector and returns the
 * detector's result. Tap handling therefore lives in the detector's own listener.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final SVideoPlayFragment owner;
    final GestureDetector detector;

    TouchListener(SVideoPlayFragment svideoPlayFragment, GestureDetector gestureDetector) {
        this.owner = svideoPlayFragment;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return detector.onTouchEvent(motionEvent);
    }
}
