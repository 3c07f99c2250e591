/*
 * Turns a single-pointer touch stream into drag and fling callbacks on an OnGestureListener.
 * ACTION_DOWN records the start point and obtains a fresh VelocityTracker; ACTION_MOVE reports
 * deltas once movement passes the system touch slop; ACTION_UP reports a fling when the tracked
 * speed reaches the system minimum fling velocity. The tracker is recycled on up or cancel.
 * Coordinates come from getEventX and getEventY, which subclasses override to follow a chosen
 * pointer, and isScaling is always false here.
 */
package com.ixdarix.knowchat.view.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements TouchGestureDetector {
    private static final String TAG = "CupcakeGestureDetector";
    /**
     * Must be set before touch events arrive, because onDrag and onFling are called on it without
     * a null check.
     */
    protected OnGestureListener listener;
    final float minVelocity;
    final float touchSlop;
    /**
     * Position the next drag delta is measured from; updated on down, on each reported drag and on
     * an up that ends a drag.
     */
    float lastX;
    float lastY;
    private boolean isDragging;
    private VelocityTracker velocityTracker;

    @Override
    public void setListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public BaseGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    float getEventX(MotionEvent ev) {
        return ev.getX();
    }

    float getEventY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The raw action is compared without masking, so multi-touch actions that carry a pointer
        // index fall into the default branch.
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.velocityTracker = VelocityTracker.obtain();
                if (null != this.velocityTracker) {
                    this.velocityTracker.addMovement(ev);
                } else {
                    Log.i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                this.lastX = this.getEventX(ev);
                this.lastY = this.getEventY(ev);
                this.isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                if (this.isDragging && null != this.velocityTracker) {
                    this.lastX = this.getEventX(ev);
                    this.lastY = this.getEventY(ev);
                    this.velocityTracker.addMovement(ev);
                    // The argument 1000 puts velocities in pixels per second. Example: vX -800 and
                    // vY 300 with a minimum of 150 pass, since 800 >= 150, and onFling receives
                    // 800 and -300 with the signs flipped.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float vX = this.velocityTracker.getXVelocity();
                    float vY = this.velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                    }
                }

                if (null != this.velocityTracker) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = this.getEventX(ev);
                float y = this.getEventY(ev);
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                // lastX and lastY stay at the down point until the slop is crossed, so the test
                // uses the total distance. With a slop of 24, dx 15 and dy 20 give 25 >= 24, and
                // the first onDrag reports that whole 15, 20 offset.
                if (!this.isDragging) {
                    // 移动距离超过 touchSlop 才算拖动
                    this.isDragging = (float) Math.sqrt(dx * dx + dy * dy) >= this.touchSlop;
                }

                if (this.isDragging) {
                    this.listener.onDrag(dx, dy);
                    this.lastX = x;
                    this.lastY = y;
                    if (null != this.velocityTracker) {
                        this.velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (null != this.velocityTracker) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            default:
                break;
        }

        // Returns true for every event, so the caller treats the whole stream as consumed.
        return true;
    }
}
