package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.ViewGroup;

/**
 * Runs after the grid or the banner changed: when the content leaves room below it, the hint
 * moves down by that room, so it sits at the bottom of the screen.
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
        if (gap > 0) {
            params.topMargin += gap;
            fragment.hintLayout.setLayoutParams(params);
        }
    }
}
