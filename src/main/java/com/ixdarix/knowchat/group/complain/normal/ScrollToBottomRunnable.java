/*
 * Scrolls the type list by the row's bottom minus the list height, which lines the row's bottom up
 * with the list's bottom edge. For example, 900 - 600 scrolls 300 down and 500 - 600 scrolls 100
 * up.
 */
package com.ixdarix.knowchat.group.complain.normal;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final NormalComplainFragment fragment;
    final View view;

    ScrollToBottomRunnable(NormalComplainFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        int dis = view.getBottom() - fragment.typeList.getHeight();
        fragment.typeList.smoothScrollBy(0, dis);
    }
}
