/*
 * Calls ViewAnimator.scaleView(v, 1.2f) on every touch event and returns false, so the event still
 * reaches the view's other touch and click handling.
 */
package com.ixdarix.knowchat.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.ixdarix.knowchat.common.manager.ViewAnimator;

class LocalMenuTouchListener implements View.OnTouchListener {
    final LocalMenuAdapter adapter;

    LocalMenuTouchListener(LocalMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewAnimator.scaleView(v, 1.2f);
        return false;
    }
}
