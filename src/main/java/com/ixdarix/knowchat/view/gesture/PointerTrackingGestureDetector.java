/*
 * Extends the base detector to follow one pointer during multi-touch. Each event first updates the
 * active pointer id, then resolves it to this event's pointer index, and only then lets the base
 * class run. The base class reads coordinates through the overridden getters, which use that
 * index.
 */
package com.ixdarix.knowchat.view.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class PointerTrackingGestureDetector extends BaseGestureDetector {
    private static final int INVALID_POINTER_ID = -1;
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public PointerTrackingGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getEventX(MotionEvent ev) {
        // If the stored index cannot be read, the call falls back to the event's first pointer.
        try {
            return ev.getX(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getEventY(MotionEvent ev) {
        try {
            return ev.getY(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_POINTER_DOWN:
            default:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = ViewCompat.getPointerIndex(ev.getAction());
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == this.activePointerId) {
                    // Only two pointers are considered. When the active one lifts, the other of
                    // indices 0 and 1 takes over, and lastX and lastY jump to its position so the
                    // next delta does not include the switch.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = ev.getPointerId(newPointerIndex);
                    this.lastX = ev.getX(newPointerIndex);
                    this.lastY = ev.getY(newPointerIndex);
                }
        }

        // With no active pointer, id 0 is looked up. findPointerIndex turns the id into this
        // event's index, which can differ from the id after fingers lift.
        int index = this.activePointerId == -1 ? 0 : this.activePointerId;
        this.activePointerIndex = ev.findPointerIndex(index);
        return super.onTouchEvent(ev);
    }
}
