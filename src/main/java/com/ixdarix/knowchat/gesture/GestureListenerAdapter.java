/*
 * A no-op GestureDetector.OnGestureListener, so a subclass overrides only the callbacks it needs.
 */
package com.ixdarix.knowchat.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听适配器
 */
public class GestureListenerAdapter implements GestureDetector.OnGestureListener{

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false marks the down event as not consumed. GestureDetector passes this value
        // back from onTouchEvent for the down event, so a view relying on it needs an override
        // that returns true to receive the rest of the gesture.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
