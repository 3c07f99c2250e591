/*
 * Plays the activity's bounce animation when a finger first presses the view; returning false
 * leaves the touch unconsumed, so the view's own click handling still runs.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.MotionEvent;
import android.view.View;

class RecordButtonTouchListener implements View.OnTouchListener {
    final SVideoRecordActivity activity;

    RecordButtonTouchListener(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.startAnimation(activity.bounceAnimation);
        }
        return false;
    }

}
