/*
 * Receives drag deltas, scale factor with focus point, and fling start with velocity.
 */
package com.ixdarix.knowchat.view.gesture;

public interface OnGestureListener {
    void onDrag(float dX, float dY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
