package com.ixdarix.knowchat.activity.discover.leaderboard;

import android.view.View;

/**
 * Keeps the list's header placeholder as tall as vHead whenever vHead is laid out at a new height.
 */
class HeadLayoutListener implements View.OnLayoutChangeListener {

    final CharmListFragment fragment;

    HeadLayoutListener(CharmListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        if (fragment.placeholderView != null && fragment.placeholderView.getLayoutParams().height != height) {
            fragment.placeholderView.getLayoutParams().height = height;
            fragment.placeholderView.requestLayout();
        }
    }
}
