/*
 * Hides the withdraw page's progress ring, which it reaches through the auth listener that posts
 * this runnable to the UI thread.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

class ResetLoadingRunnable implements Runnable {

    final WeiXinAuthListener parent;

    ResetLoadingRunnable(WeiXinAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.progressRing.setVisibility(View.GONE);
    }
}
