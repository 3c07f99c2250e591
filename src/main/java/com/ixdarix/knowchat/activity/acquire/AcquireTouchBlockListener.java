package com.ixdarix.knowchat.activity.acquire;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for blocking touch events during acquiring.
 */
class AcquireTouchBlockListener implements View.OnTouchListener {
    final AcquireFragment fragment;

    AcquireTouchBlockListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true consumes the event so the view underneath gets nothing; the null check covers
     * the time before any shake.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // block touch events while the refresh layout is busy or the shake animation runs
        return fragment.refreshLayout.isRefreshing() ||
                (fragment.shakeAnimator != null && fragment.shakeAnimator.isRunning());
    }
}
