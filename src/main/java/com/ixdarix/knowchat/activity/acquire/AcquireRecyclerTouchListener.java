/*
 * Swallows multi-finger gestures on the acquire list: once this returns true, RecyclerView sends
 * the rest of that gesture to onTouchEvent, which does nothing, so the list's children stop
 * receiving it.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for touch events on the acquire recycler view.
 */
class AcquireRecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    final AcquireFragment fragment;

    AcquireRecyclerTouchListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Intercept only when a second finger goes down
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                return false;
            // The mask strips the pointer index bits, so a finger landing on any pointer slot
            // after the first matches here.
            case MotionEvent.ACTION_POINTER_DOWN:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
