/*
 * Forwards touches that begin inside a given rectangle to a delegate view, moving each forwarded
 * event to the delegate's centre so it lands on that view. Moves and ups stay attached to the
 * gesture while the finger is within the rectangle grown by the touch slop. Past that area, events
 * are placed well outside the delegate, so the delegate sees the pointer as outside its bounds.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class ExpandedTouchDelegate extends TouchDelegate {
    public static final int FLAG_BOTTOM = 2;
    public static final int FLAG_LEFT = 4;
    public static final int FLAG_RIGHT = 8;
    public static final int FLAG_TOP = 1;
    private Rect expandedRect;
    private Rect hitRect;
    private View delegateView;
    private int touchSlop;
    /**
     * Set on a down inside hitRect and kept for the rest of the gesture; a cancel clears it.
     */
    private boolean touchInside;


    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        this.hitRect = bounds;
        this.touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        // The copy grows by touchSlop on every side; with a slop of 8 px, bounds (0,0,100,50)
        // become (-8,-8,108,58).
        this.expandedRect = new Rect(bounds);
        int i = this.touchSlop;
        this.expandedRect.inset(-i, -i);
        this.delegateView = delegateView;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean hit = true;
        boolean sendToDelegate = false;
        int action = event.getAction();
        // Action codes 0, 1, 2 and 3 are MotionEvent's DOWN, UP, MOVE and CANCEL.
        if (action == 0) {
            if (this.hitRect.contains(x, y)) {
                this.touchInside = true;
                sendToDelegate = true;
            } else {
                this.touchInside = false;
            }
        } else if (action == 1 || action == 2) {
            sendToDelegate = this.touchInside;
            if (sendToDelegate) {
                // Leaving the grown rectangle only changes where the event is placed; it is still
                // forwarded, so the delegate sees the release or move.
                if (!this.expandedRect.contains(x, y)) {
                    hit = false;
                }
            }
        } else if (action == 3) {
            sendToDelegate = this.touchInside;
            this.touchInside = false;
        }
        // Gestures that did not start inside hitRect are left for the normal view tree to handle.
        if (!sendToDelegate) {
            return false;
        }
        if (hit) {
            // Centring puts the event inside the delegate no matter where the touched area lies
            // relative to it.
            event.setLocation((float) (this.delegateView.getWidth() / 2), (float) (this.delegateView.getHeight() / 2));
        } else {
            // Outside the slop area: move the event off the delegate view
            float f = (float) (-(this.touchSlop * 2));
            // Twice the slop, negated, lands beyond the delegate's edge even allowing for the
            // delegate's own slop margin.
            event.setLocation(f, f);
        }
        return this.delegateView.dispatchTouchEvent(event);
    }
}
