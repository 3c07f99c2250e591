/*
 * Touches go to the owning fragment's scale detector, and reach its gesture detector only when the
 * scale detector returns true. The touch counts as consumed only if both return true.
 */
package com.zalravan.common;

import android.view.MotionEvent;
import android.view.View;

class DualTouchListener implements View.OnTouchListener {
    DualTouchListener(VideoCallingFragment fragment) {
        this.owner = fragment;
    }
    final VideoCallingFragment owner;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.scaleDetector.onTouchEvent(event)
                && owner.gestureDetector.onTouchEvent(event);
    }
}
