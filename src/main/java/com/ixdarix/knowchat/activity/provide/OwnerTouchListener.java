/*
 * Touch listener that consumes every touch while the fragment's swipe refresh is running.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.MotionEvent;
import android.view.View;

class OwnerTouchListener implements View.OnTouchListener {
    final BaseProvideFragment owner;

    OwnerTouchListener(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the touch reach the view normally.
        return owner.refreshLayout.isRefreshing();
    }
}
