/*
 * Runnable that hides NewUserFreeDialogActivity's freeDialTip view with View.GONE, so it also
 * stops taking layout space.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

class HideViewRunnable implements Runnable {
    @Override
    public void run() {
        activity.freeDialTip.setVisibility(View.GONE);
    }

    final NewUserFreeDialogActivity activity;
    HideViewRunnable(NewUserFreeDialogActivity activity) {
        this.activity = activity;
    }
}
