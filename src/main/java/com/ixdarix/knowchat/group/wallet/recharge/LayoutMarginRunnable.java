package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.ViewGroup;

/**
 * Runs after the grid or the banner changed: the hint's top margin follows the room left below
 * it, growing or shrinking but never below 0, so the hint sits at the bottom of the screen.
 */
class LayoutMarginRunnable implements Runnable {

    final RechargeFragment fragment;

    LayoutMarginRunnable(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.hintLayout.getLayoutParams();
        int gap = fragment.rootLayout.getHeight() - fragment.hintLayout.getBottom();
        int margin = Math.max(0, params.topMargin + gap);
        if (margin != params.topMargin) {
            params.topMargin = margin;
            fragment.hintLayout.setLayoutParams(params);
        }
    }
}
