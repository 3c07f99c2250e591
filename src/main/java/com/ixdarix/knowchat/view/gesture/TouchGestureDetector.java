/*
 * Common contract: a listener to notify, a scaling query, and touch-event input.
 */
package com.ixdarix.knowchat.view.gesture;

import android.view.MotionEvent;

public interface TouchGestureDetector {
    void setListener(OnGestureListener listener);

    boolean isScaling();

    boolean onTouchEvent(MotionEvent ev);
}
